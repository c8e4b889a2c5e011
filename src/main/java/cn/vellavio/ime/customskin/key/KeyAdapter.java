/*
 * Subclass of the base skin adapter whose protected constructor passes null context and data.
 */
package cn.vellavio.ime.customskin.key;

import cn.vellavio.ime.customskin.global.ComponentBaseAdapter;

public class KeyAdapter extends ComponentBaseAdapter {

    protected KeyAdapter() {
        super(null, null);
    }
}
