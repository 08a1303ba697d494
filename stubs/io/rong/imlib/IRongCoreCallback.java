// Stand-in for Rong IMLib's io.rong.imlib.IRongCoreCallback (not on any public registry): result callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    interface OperationCallback {
        void onSuccess();

        void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }
}
