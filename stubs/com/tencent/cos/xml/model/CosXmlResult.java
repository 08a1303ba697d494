/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public final int httpCode;
    public final String eTag;
    public final String accessUrl;

    public CosXmlResult(int httpCode, String eTag, String accessUrl) {
        this.httpCode = httpCode;
        this.eTag = eTag;
        this.accessUrl = accessUrl;
    }

    public String printResult() {
        return httpCode + " " + eTag + " " + accessUrl;
    }
}
