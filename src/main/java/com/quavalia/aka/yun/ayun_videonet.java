/*
 * Holds mutable endpoints, an IP and a port each, for an audio server and a video server, plus an
 * isGetPosfirst flag that starts false.
 */
package com.quavalia.aka.yun;

public class ayun_videonet {
    public boolean isGetPosfirst = false;

    public int AudioServer_port = 2998;
    public String AudioServer_ip = "203.0.113.10";

    public int VideoServer_port = 3000;
    public String VideoServer_ip = "203.0.113.10";
}
