// Stand-in for Sophix's PatchLoadStatusListener (com.taobao.sophix, hot-fix service; not served
// here): told the outcome of a patch query or load as a status code.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
