package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK's text body.
 */
public class EMTextMessageBody extends EMMessageBody {
}
