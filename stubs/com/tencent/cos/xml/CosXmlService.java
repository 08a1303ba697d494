/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

/** Holds the bucket settings and the credentials the uploads are signed with. */
public class CosXmlService {
    public final CosXmlServiceConfig config;
    public final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public String host(String bucket) {
        return bucket + ".cos." + config.region + ".myqcloud.com";
    }
}
