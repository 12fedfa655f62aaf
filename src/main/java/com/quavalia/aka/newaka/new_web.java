package com.quavalia.aka.newaka;

import com.quavalia.aka.SmsWebActivity;

/**
 * The web page that dg_first opens: the same screen as SmsWebActivity (extras title, url).
 */
public class new_web extends SmsWebActivity {
}
