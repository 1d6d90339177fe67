/*
 * Lists error codes, each carrying a reason text, and maps a reason text back to its code. A
 * static index keyed by lower-cased reason is built once when the enum loads. fromReason looks a
 * reason up case-insensitively and falls back to APIEXP_999999 when no code carries that text.
 */
package com.zallenor.http.api;

import java.util.HashMap;
import java.util.Map;

public enum ReturnCode {
    //RestAPIServlet
    APIEXP_999990("default return code if not set"),
    /**
     * Fallback returned by fromReason for an unknown reason. RestAPIServlet also assigns it to any
     * unexpected exception from a handler.
     */
    APIEXP_999999("restapi unknown error"),
    APIEXP_IO_ERR("restapi io error"),
    APIEXP_NETERR("network Error"),
    APIEXP_AUTHEN("AUTHENTICATION_FAIL"),
    APIEXP_AUTHOR("AUTHORIZATION_FAIL"),
    APIEXP_INVSID("INVALID_SERVICEID"),
    APIEXP_DB_ERR("DATABASE_ERROR"),
    APIEXP_DOMAIN("DOMAIN_ERROR"),
    /**
     * RestAPIServlet assigns APIEXP_SOERRR and APIEXP_SOTIME to socket failures from a handler,
     * and APIEXP_IO_ERR to other IOExceptions.
     */
    APIEXP_SOERRR("SocketException on RestAPIServlet"),
    APIEXP_SOTIME("SocketTimeoutException on RestAPIServlet"),
    APIEXP_STAXEX("XMLStreamException"),
    APIEXP_SECURE("security exception"),  

    //Ambers
    // 规范名称：模块关键词_子词

    AMBERS_ATHFIL("authentication failed"),
    AMBERS_FLPATH("path invaild"),
    AMBERS_CHKSUM("storage pair checksum failed"),
    AMBERS_URIERR("uri parameter error"),
    AMBERS_FMTERR("file format not supported"),
    AMBERS_TRNFIL("transform file failed"),
    AMBERS_TSKERR("task errored"),
    AMBERS_UNSPFT("unsupported file type"),

    AMBERS_ENCKEY("unable to get encrypt key from metadata server"),
    AMBERS_ENCRYP("encryption error"),
    AMBERS_METAER("error on read file metadata"),
    AMBERS_FLWRER("file write error"),
    AMBERS_FLEXST("path file already existed"),
    AMBERS_FLNOTF("path file not found"),
    AMBERS_DIRDCF("directory create failed"),
    AMBERS_DISKFU("disk full"),
    AMBERS_NOPERM("no enought permission"),
    AMBERS_MOVEER("file move error"),
    AMBERS_NOFILE("path is not a file"),
    AMBERS_NODIRY("path is not a directory"),
    
    AMBERS_NOSERI("process result serializer not found"),
    AMBERS_NOPROC("unable to find processor"),
    AMBERS_ERPROC("error on processing file"),
    AMBERS_ERRSER("error on serialize process result"),
    AMBERS_INITER("init processor error"),

    //corals
    CORALS_ERHOST("all hosts down"),
    CORALS_ZOOKER("zookeeper error"),
    CORALS_MSGQER("message queue error"),
    CORALS_WORKER("worker error"),
    CORALS_FILEER("job file not found."),
    CORALS_DISPER("error on submit job to dispatcher"),
    CORALS_JOBCFG("job config error"),
    CORALS_JOBERR("job executed error"),
    CORALS_ILWKST("illegal worker status"),
    CORALS_DUPFLN("duplicated file name under specified folder"),

    //Search
    SEARCH_NOSOLR("no solr installed"),
    SEARCH_SOLRER("solr search error"),
    SEARCH_NOENAB("solr search is not enabled for user's package"),
    SEARCH_ANTDND("ancestorid access denied"),
    SEARCH_INVDQS("not query field found or invalid query field, value."),
    SEARCH_NOTAPI("this search api temporary not support"),
    // WholeplayRelay
    WRELAY_SCEXPF("HttpServletResponse.SC_EXPECTATION_FAILED"),
    WRELAY_NOTVAL("parameter not allow type"),
    WRELAY_FILEER("file not existed"), 
    /**
     * Shares its reason text with AMBERS_ATHFIL. Because the index is filled in declaration order
     * and later puts overwrite earlier ones, fromReason("authentication failed") returns this
     * constant and never AMBERS_ATHFIL.
     */
    WRELAY_ATHFIL("authentication failed"),
    WRELAY_AMBTKF("get amos token fail"),
    WRELAY_SQLERR("SQLException unknown error"),
    WRELAY_PARESF("ParseException unknown error"),
    WRELAY_BROWCA("browser cache"),
    WRELAY_AMBFEF("amos check file exists error"),
    WRELAY_AMBFOF("new amos file outputStream fail"),
    WRELAY_AMBFIF("new amos file inputstream fail"),
    WRELAY_WXMLEF("write to XMLEventWriter fail"),
    WRELAY_CXMLEF("close XMLEventWriter fail"),
    WRELAY_AMBGFF("amos get file size fail"),
    WRELAY_METAER("get media metadata unknow failed"),
    WRELAY_DENIED("access denied by INSUFFICIENT_PRIVILEGE"),
    WRELAY_PRIVER("file has privacy issues"),
    
    WRELAY_DI2JER("get Dicom2JPG unknow failed"),
    // ServiceGateway
    SVCGWY_REACTV("reactive to serviceportal failed"),
    SVCGWY_ALTUID("alter userid to serviceportal failed"),
    
    // Wowan Api
    WONWAN_API_OK("0 ok"),
    /**
     * These reasons begin with digits, and fromReason needs the full text including them: it takes
     * "211 device not found", not "device not found".
     */
    WONWAN_REGMIS("101 missing register information"),
    WONWAN_REGVER("111 verify user and device failed"),
    WONWAN_WUMISS("201 missing deviceguid"),
    WONWAN_WUDEVN("211 device not found"),
    WONWAN_WUDNKA("221 device not keepalive"),
    WONWAN_WUDKAE("231 device keepalive expired"),
    WONWAN_WUNETE("241 network error"),

    WONWAN_UNKNOW("999 unexpected error");

    /**
     * Declared before the static block so that it exists when the block runs, and sized to the
     * number of constants. HashMap compares keys with equals, so intern plays no part in lookup.
     */
    private static final Map<String, ReturnCode> codeMap = new HashMap<String, ReturnCode>(ReturnCode.values().length);
    static {
        for (ReturnCode code : ReturnCode.values()) {
            // Keys are lower-cased so that lookups ignore case. A duplicate reason replaces the
            // earlier entry, so only the last constant with a given text can be found by reason.
            codeMap.put(code.reason.toLowerCase().intern(), code);
        }
    }
    /**
     * fromReason("Disk Full") lowers the text to disk full and returns AMBERS_DISKFU. Unknown text
     * gives APIEXP_999999, and a null argument throws NullPointerException from toLowerCase.
     */
    public static final ReturnCode fromReason(String reason) {
        ReturnCode ret = codeMap.get(reason.toLowerCase().intern());
        if (ret != null) {
            return ret;
        } else {
            return APIEXP_999999;
        }
    }

    private String reason;

    private ReturnCode(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the text as declared, with its original case, not the lower-cased index key.
     */
    public String getReason() {
        return reason;
    }
}
