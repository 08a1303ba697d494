// Stand-in for Rong IMLib's io.rong.imlib.model.MessageContent (not on any public registry): body of a message.
package io.rong.imlib.model;

public abstract class MessageContent {

    /** The bytes the content travels as; a registered type decodes them with its (byte[]) constructor. */
    public abstract byte[] encode();
}
