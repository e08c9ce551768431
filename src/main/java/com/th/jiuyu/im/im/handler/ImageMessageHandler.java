/*
 * Both methods leave the message and its content as they are, so encoding and decoding pass
 * through this handler unchanged.
 */
package com.th.jiuyu.im.im.handler;

import io.rong.imlib.model.Message;

/**
 * Named by CustomImageMessage's @MessageTag as its messageHandler. Images are sent with their
 * remote URL already set, so there is nothing to prepare before encoding or after decoding.
 */
public class ImageMessageHandler {

    public void decodeMessage(Message message, Object content) {
    }

    public void encodeMessage(Message message) {
    }
}
