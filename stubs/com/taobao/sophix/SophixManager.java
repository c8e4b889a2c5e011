// Stand-in for the hot-fix SDK (com.taobao.sophix), a patch service this host does not reach: there is never a patch to load.
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
