/*
 * Checks the generated view bindings of the register and QR code layouts: each field must be the
 * very view found by its id, and bind must refuse a layout that lacks a required view.
 */
package com.elratix.www.agamart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elratix.www.agamart.databinding.LayoutRegisterBinding;
import com.elratix.www.agamart.databinding.QrcodeBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindingTest extends Uji {
    /**
     * An Admin activity is built only for its inflater, which carries that activity's theme.
     */
    private LayoutInflater inflater() {
        AppCompatActivity activity = Robolectric.buildActivity(Admin.class).setup().get();
        return activity.getLayoutInflater();
    }

    /**
     * Detaches the given view from its parent, then expects bind to throw a NullPointerException
     * naming the missing id in package:id/name form, such as the txtNama entry.
     */
    private static void gagalTanpa(ViewGroup root, View hilang, Runnable bind) {
        ((ViewGroup) hilang.getParent()).removeView(hilang);
        try {
            bind.run();
            fail("bind accepted a layout without " + hilang);
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.elratix.www.agamart:id/"
                    + root.getResources().getResourceEntryName(hilang.getId()), e.getMessage());
        }
    }

    @Test
    public void layoutRegisterBindsEveryField() {
        LayoutRegisterBinding binding = LayoutRegisterBinding.inflate(inflater());
        assertSame(binding.getRoot().findViewById(R.id.btnRegister), binding.btnRegister);
        assertSame(binding.getRoot().findViewById(R.id.txtKode), binding.txtKode);
        assertSame(binding.getRoot().findViewById(R.id.txtNama), binding.txtNama);
        assertSame(binding.getRoot().findViewById(R.id.txtAlamat), binding.txtAlamat);
        assertSame(binding.getRoot().findViewById(R.id.txtRegion), binding.txtRegion);
        gagalTanpa(binding.getRoot(), binding.txtNama, () -> LayoutRegisterBinding.bind(binding.getRoot()));
    }

    @Test
    public void qrcodeBindsEveryField() {
        FrameLayout parent = new FrameLayout(inflater().getContext());
        // Passing true attaches the inflated root to parent, so it becomes the parent's first
        // child.
        QrcodeBinding binding = QrcodeBinding.inflate(inflater(), parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        // The root is itself the view with id container, so both fields hold one object.
        assertSame(binding.getRoot(), binding.container);
        assertEquals(R.id.container, binding.container.getId());
        assertSame(binding.getRoot().findViewById(R.id.swiperefresh), binding.swiperefresh);
        assertSame(binding.getRoot().findViewById(R.id.relativelayout), binding.relativelayout);
        assertSame(binding.getRoot().findViewById(R.id.Barcode), binding.Barcode);
        // The id Barcode_1d gives the field Barcode1d, with the underscore dropped.
        assertSame(binding.getRoot().findViewById(R.id.Barcode_1d), binding.Barcode1d);
        assertSame(binding.getRoot().findViewById(R.id.QRCode), binding.QRCode);
        gagalTanpa(binding.getRoot(), binding.QRCode, () -> QrcodeBinding.bind(binding.getRoot()));
    }
}
