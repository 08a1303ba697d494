/* Stand-in for the Tencent COS Android SDK (com.tencent.cos / com.tencent.qcloud, not served): the members CosHelper calls. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * One PUT of the file's bytes to the bucket host, signed with the session credentials. Progress is reported
 * per 8 KB written; the outcome goes to the result listener, also when it is set after the upload ended.
 */
public class COSXMLUploadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String localPath;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean done;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String localPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.localPath = localPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
            if (!done) return;
        }
        deliver(listener);
    }

    /**
     * Sends the whole file in a single PUT whatever its size, while the COS SDK's transfer manager
     * switches to a multipart upload for large files; this task also offers no pause, resume or
     * cancel.
     */
    void run() {
        try {
            File file = new File(localPath);
            if (!file.isFile()) throw new CosXmlClientException(-1, "file not found: " + localPath);
            QCloudLifecycleCredentials credentials = service.credentialProvider.getCredentials();
            String path = "/" + request.cosPath;
            long now = System.currentTimeMillis() / 1000;
            String keyTime = now + ";" + credentials.getExpiredTime();
            // Here the secret key itself HMAC-signs "put", the path and the key time, with no
            // header or parameter lists, whereas COS signing first derives a sign key from the key
            // time and signs a SHA-1 of the whole request string.
            String auth = "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId() + "&q-sign-time=" + keyTime
                    + "&q-key-time=" + keyTime + "&q-signature=" + hmac(credentials.getSecretKey(), "put\n" + path + "\n" + keyTime);
            String url = (service.config.https ? "https://" : "http://") + service.host(request.bucket) + path;
            Request.Builder put = new Request.Builder().url(url).header("Authorization", auth).put(body(file));
            if (credentials instanceof SessionQCloudCredentials) {
                put.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try (Response response = CLIENT.newCall(put.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new CosXmlServiceException(response.code(), response.body() == null ? "" : response.body().string());
                }
                result = new CosXmlResult(response.code(), response.header("ETag"), url);
            }
        } catch (CosXmlClientException e) {
            clientException = e;
        } catch (CosXmlServiceException e) {
            serviceException = e;
        } catch (IOException | RuntimeException e) {
            clientException = new CosXmlClientException(-1, String.valueOf(e.getMessage()));
        }
        CosXmlResultListener listener;
        synchronized (this) {
            done = true;
            listener = resultListener;
        }
        if (listener != null) deliver(listener);
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) listener.onSuccess(request, result);
        else listener.onFail(request, clientException, serviceException);
    }

    private RequestBody body(File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), written = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        written += n;
                        CosXmlProgressListener l = progressListener;
                        if (l != null) l.onProgress(written, total);
                    }
                }
            }
        };
    }

    private static String hmac(String key, String text) throws CosXmlClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new CosXmlClientException(-1, "sign failed: " + e);
        }
    }
}
