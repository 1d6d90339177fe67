package com.zallenor.api.amos_processor;

/**
 * GetFileChecksumResponse 代表呼叫 GetFileChecksum api 後
 * 回傳 client 端的 XML 格式.
 */
public class GetFileChecksumResponse {
    //呼叫 GetFileChecksum 的執行結果.
    private int f_status = 0;
    //檔案的 CheckSum.
    private String f_checksum = null;

    public GetFileChecksumResponse() {}
    
    public GetFileChecksumResponse(int a_status, String a_checksum) {
        this.f_status = a_status;
        this.f_checksum = a_checksum;
    }

    /**
     * A shallow copy; a null that throws NullPointerException.
     */
    public GetFileChecksumResponse(GetFileChecksumResponse that) {
        this.f_status = that.f_status;
        this.f_checksum = that.f_checksum;
    }
    /**
     * 取得呼叫 GetFileChecksum 的執行結果.
     *
     * @return - 呼叫 GetFileChecksum 的執行結果.
     */
    public int getStatus() {
        return f_status;
    }
    /**
     * 取得檔案的 CheckSum.
     *
     * @return - 檔案的 CheckSum.
     */
    public String getChecksum() {
        return f_checksum;
    }
    /**
     * 設定呼叫 GetFileChecksum 的執行結果.
     *
     * @param a_status - 呼叫 GetFileChecksum 的執行結果.
     */
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    /**
     * 設定檔案的 CheckSum.
     *
     * @param a_checksum - 檔案的 CheckSum.
     */
    public void setChecksum(String a_checksum) {
        this.f_checksum = a_checksum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetFileChecksumResponse=> ");
        sb.append("status:").append(f_status);
        sb.append(" checksum:").append(f_checksum);
        return sb.toString();
    }
}
