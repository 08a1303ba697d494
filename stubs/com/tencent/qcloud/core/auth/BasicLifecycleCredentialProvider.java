/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.qcloud.core.auth;

/** Fetches credentials through the subclass and keeps them until they expire. */
public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || credentials.getExpiredTime() <= System.currentTimeMillis() / 1000) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
