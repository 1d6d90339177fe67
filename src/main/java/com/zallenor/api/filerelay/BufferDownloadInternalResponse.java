/*
 * Holds the reply to an internal download: a status code, a size, blen, a crc value, the data as a
 * string and a message, each with a getter and a setter. Numeric fields start at zero and the
 * strings at null. The copy constructor copies each field, so the string references are shared.
 */
package com.zallenor.api.filerelay;

public class BufferDownloadInternalResponse {
    private int f_status = 0;
    /**
     * size is a long while blen is an int, so size can exceed 2147483647 and blen cannot.
     */
    private long f_size = 0;
    private int f_blen = 0;
    private int f_crc = 0;
    private String f_data = null;
    private String f_message = null;

    public BufferDownloadInternalResponse() {
    }

    public BufferDownloadInternalResponse(int a_status, long a_size, int a_blen, int a_crc, String a_data, String a_message) {
        f_status = a_status;
        f_size = a_size;
        f_blen = a_blen;
        f_crc = a_crc;
        f_data = a_data;
        f_message = a_message;
    }

    public BufferDownloadInternalResponse(BufferDownloadInternalResponse that) {
        this.f_status = that.f_status;
        this.f_size = that.f_size;
        this.f_blen = that.f_blen;
        this.f_crc = that.f_crc;
        this.f_data = that.f_data;
        this.f_message = that.f_message;
    }

    public int getStatus() {
        return f_status;
    }

    public long getSize() {
        return f_size;
    }

    public int getBlen() {
        return f_blen;
    }

    public int getCrc() {
        return f_crc;
    }

    public String getData() {
        return f_data;
    }

    public String getMessage() {
        return f_message;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setSize(long a_size) {
        f_size = a_size;
    }

    public void setBlen(int a_blen) {
        f_blen = a_blen;
    }

    public void setCrc(int a_crc) {
        f_crc = a_crc;
    }

    public void setData(String a_data) {
        f_data = a_data;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    @Override
    public String toString() {
        // data is not included, so the output shows only status, size, blen, crc and message.
        StringBuilder sb = new StringBuilder("BufferDownloadInternalResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" size:").append(f_size);
        sb.append(" blen:").append(f_blen);
        sb.append(" crc:").append(f_crc);
        sb.append(" message:").append(f_message);
        return sb.toString();
    }
}
