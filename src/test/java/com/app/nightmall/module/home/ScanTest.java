/*
 * Covers both outcomes of a scan. A code given to the scan screen's remoteView either finishes the
 * screen and starts GoodsDetailActivity with the matching goods id, or shows a not-found dialog.
 * That dialog's confirm button closes it and finishes the screen. The first test reaches
 * ScanKitActivity through the main screen's scan icon and the intent Ui.started returns; the
 * second builds it directly.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.support.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A scanned barcode (the ScanKit stand-in's camera) opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void scannedBarcodeOpensItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_scan).performClick();
        ScanKitActivity scan = Robolectric.buildActivity(ScanKitActivity.class, started()).setup().get();
        // The assertTrue stops the test at once if presentCode reports false, before any waiting.
        assertTrue(scan.remoteView.presentCode("4901872000101"));
        // The goods lookup ends with the scan screen finishing, so the detail intent is read only
        // after that.
        Mall.idleUntil("the goods", scan::isFinishing);
        Intent detail = started();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void unknownCodeShowsNotFound() {
        ScanKitActivity scan = Robolectric.buildActivity(ScanKitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanKitActivity.class)).setup().get();
        // This code matches no goods, so the dialog path is taken instead of a detail screen.
        assertTrue(scan.remoteView.presentCode("1234567890128")); // no goods has this code
        // All three checks are needed: a dialog exists, it is showing, and it holds tv_confirm, so
        // some other dialog cannot end the wait.
        Mall.idleUntil("not-found dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog notFound = ShadowDialog.getLatestDialog();
        notFound.findViewById(R.id.tv_confirm).performClick();
        assertFalse(notFound.isShowing());
        // Confirming the dialog both dismisses it and finishes the scan screen, leaving nothing to
        // return to.
        assertTrue(scan.isFinishing());
    }
}
