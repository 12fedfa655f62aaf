/*
 * One unit of background work, returning an object or throwing.
 */
package com.quavalia.common;

/**
 * 多线程访问回调
 *
 */

public interface IThreadCallback {
    public Object doInThread() throws Exception;
}
