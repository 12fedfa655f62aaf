package com.quavalia.aka;

/**
 * A web page inside the app (agreements, guides, web messages): the same screen as WebActivity
 * (extras title, url).
 */
public class SmsWebActivity extends WebActivity {
}
