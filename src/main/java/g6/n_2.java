/*
 * Inset listener for a bottom sheet view. It turns incoming window insets into view padding on the
 * sides enabled by the sheet's flags m, n and o, adding to the padding recorded before any insets.
 * Because it builds on that recorded padding rather than the current padding, repeated dispatches
 * of the same insets give the same result. Top padding is kept, and the insets are returned
 * unconsumed.
 */
package g6;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l0.w_2;

public final class n_2 implements l0.l_2 {
    public final p_2.a_2 a;
    public final p_2.b_2 b;

    public n_2(p_2.a_2 sheetHolder, p_2.b_2 initialPaddings) {
        this.a = sheetHolder;
        this.b = initialPaddings;
    }

    @Override
    public final w_2 a(View view, w_2 insets) {
        p_2.a_2 sheetHolder = this.a;
        p_2.b_2 initialPaddings = this.b;
        int initialStart = initialPaddings.a;
        int initialEnd = initialPaddings.c;
        int initialBottom = initialPaddings.d;
        u5.b_2 sheetState = (u5.b_2) sheetHolder;
        sheetState.b.r = insets.e();
        boolean isRtl = p_2.b(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior sheet = sheetState.b;
        if (sheet.m) {
            sheet.q = insets.b();
            paddingBottom = initialBottom + sheetState.b.q;
        }
        if (sheetState.b.n) {
            // In a right-to-left layout the left edge is the end side. Example: RTL with start 8,
            // end 16 and insets.c() 24 gives left padding 40.
            paddingLeft = (isRtl ? initialEnd : initialStart) + insets.c();
        }
        if (sheetState.b.o) {
            paddingRight = (!isRtl ? initialEnd : initialStart) + insets.d();
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (sheetState.a) {
            sheetState.b.k = insets.a.f().d;
        }
        BottomSheetBehavior behavior = sheetState.b;
        if (behavior.m || sheetState.a) {
            behavior.J(false);
        }
        return insets;
    }
}
