package com.zallenor.api.amos_processor;

/**
 * GetFileChecksumRequest 代表自 client 端發出的 Request
 * 呼叫 GetFileChecksum api 所附帶的 XML 格式.
 */
public class GetFileChecksumRequest {
    //檔案的位置.
    private String f_location = null;

    public GetFileChecksumRequest() {}

    public GetFileChecksumRequest(String a_location) {
        f_location = a_location;
    }

    /**
     * Copies the reference to the location string; a null that throws NullPointerException.
     */
    public GetFileChecksumRequest(GetFileChecksumRequest that) {
        this.f_location = that.f_location;
    }

    /**
     * 取得欲取得 CheckSum 的檔案位置.
     *
     * @return - 欲取得 CheckSum 的檔案位置.
     */
    public String getLocation() {
        return f_location;
    }

    /**
     * 設定欲取得 CheckSum 的檔案位置.
     *
     * @param a_location - 欲取得 CheckSum 的檔案位置.
     */
    public void setLocation(String a_location) {
        this.f_location = a_location;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetFileChecksumRequest=> ");
        sb.append("location:").append(f_location);
        return sb.toString();
    }
}
