/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.cos.xml.exception;

/** The bucket host refused the upload (HTTP status and its message). */
public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }
}
