/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
