// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service this host cannot reach: the app's own views on the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View root;

    public abstract void onViewCreated(View view);

    public void attach(View root) {
        this.root = root;
        onViewCreated(root);
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public Context getContext() {
        return root.getContext();
    }
}
