/*
 * Tests the dialog helpers. Each of Util.createDialog's two buttons sends its own code to the
 * callback and closes the dialog, and ProgressUtil shows, updates and closes a progress dialog.
 */
package com.dradaza.vn88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cynevex.helper.Util;
import com.sdk.hepler.ProgressUtil;
import com.sdk.hepler.SdkCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DialogTest extends AppTestBase {
    @Test
    public void dialogButtonsSendTheirCodesAndDismiss() {
        List<Integer> codes = new ArrayList<>();
        // The positive button must give DLG_LEFT and the negative DLG_RIGHT, in that order.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // A new dialog is made each time, because the click closes the previous one.
            AlertDialog dialog = Util.createDialog(app, "Exit", "Leave the game?", "Yes", "No", (code, msg) -> codes.add(code));
            dialog.show();
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(SdkCode.DLG_LEFT, SdkCode.DLG_RIGHT), codes);
    }

    @Test
    public void progressDialogShowsChangesTextAndDismisses() {
        ProgressDialog dialog = ProgressUtil.show(app, "Wait", "Loading...");
        assertTrue(dialog.isShowing());
        // A null title leaves "Wait" in place; only the message changes.
        ProgressUtil.setText(dialog, null, "Almost done");
        assertEquals("Wait", shadowOf(dialog).getTitle().toString());
        assertEquals("Almost done", shadowOf(dialog).getMessage().toString());
        ProgressUtil.dismiss(dialog);
        assertFalse(dialog.isShowing());
    }
}
