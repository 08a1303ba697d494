// Stand-in for Rong IMLib's io.rong.imlib.IRongCoreEnum (not on any public registry): error codes the stand-in client reports.
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        NOT_IN_CHATROOM(23406, "Not in chatroom."),
        CLIENT_NOT_INIT(33001, "Client not init."),
        PARAMETER_ERROR(33003, "Parameter error.");

        public final int code;
        public final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
