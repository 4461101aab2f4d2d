package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the web page screens to close.
 */
public class WebViewFinishEvent {
}
