/*
 * Activity start-up that shows a single composable screen. onCreate wraps ZaltaVelLambda in a
 * composable content lambda and hands it to a ComposeHostView. If a host already sits in the
 * content frame, it just gets the new content. Otherwise a new host is created, view-tree owners
 * are attached, and the host becomes the content view.
 */
package com.torsavo.zaltavel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.privacy.HiltBaseActivity;

import app.ui.util.ConfigUtils;

import dagger.hilt.android.AndroidEntryPoint;

import host.ComposeHostView;

import icons.AppIcons;

import layout.LayoutFunction;

import params.DefaultLayoutParams;

import app.ui.gateway.ResultUtils;

import zaltavel.ui.ZaltaVelLambda;

@AndroidEntryPoint
public final class MainActivity extends HiltBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutFunction content = AppIcons.composableLambda(true, 619942821, new ZaltaVelLambda(this, 7));
        View decorView = getWindow().getDecorView();
        View childView = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        // Reuse the compose host if the content view already holds one.
        ComposeHostView existingCompose = childView instanceof ComposeHostView ? (ComposeHostView) childView : null;
        if (existingCompose != null) {
            existingCompose.setParentCompositionContext(null);
            existingCompose.setContent(content);
            return;
        }
        ComposeHostView view = new ComposeHostView(this);
        view.setParentCompositionContext(null);
        view.setContent(content);
        // Lifecycle, ViewModelStore and SavedStateRegistry owners are placed on the decor view
        // only when none is found there. This happens before setContentView attaches the host, so
        // the host can find them; owners already present are left unchanged.
        View decorView2 = getWindow().getDecorView();
        if (ConfigUtils.findLifecycleOwner(decorView2) == null) {
            ConfigUtils.setViewTreeLifecycleOwner(decorView2, this);
        }
        if (ResultUtils.findViewModelStoreOwner(decorView2) == null) {
            ResultUtils.setViewModelStoreOwner(decorView2, this);
        }
        if (ResultUtils.findSavedStateRegistryOwner(decorView2) == null) {
            ResultUtils.setSavedStateRegistryOwner(decorView2, this);
        }
        setContentView(view, DefaultLayoutParams.params);
    }
}
