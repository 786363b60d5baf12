package app.calnelix.ui;

import S6.n;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.o_2;

import app.bluetooth.receiver.UiHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Type 1, set only by the three-argument constructor, builds a workbook package. Type 0 and any
 * type other than 1 open the spinner dropdown.
 */
public final class ExportClickListener implements View.OnClickListener {

    public final int type;
    public final Spinner spinner;

    public ExportClickListener(Spinner spinner, int type) {
        this.type = type;
        this.spinner = spinner;
    }

    /**
     * host and dialog are not kept; only the spinner is stored.
     */
    public ExportClickListener(Spinner spinner, o_2 host, Dialog dialog) {
        this.type = 1;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                spinner.performClick();
            }
            return;
            case 1: {
                int selectedIndex = spinner.getSelectedItemPosition();

                final d7.d_2 format = d7.d_2.XLSX;
                S6.o_2 workbook = null;
                Exception failure;

                // Any exception while creating the package or setting up its parts leaves this
                // block with failure set. workbook stays null if creation itself failed. The lines
                // after the block then hand over workbook and throw a P6.b built from the failure.
                build: {
                    try {
                        // Create a new package
                        workbook = S6.a_2.b(new J6.a_2());
                    } catch (Exception ex) {
                        failure = ex;
                        break build;
                    }
                    try {
                        S6.i_2 mainWorksheetPart = S6.l_2.b(d7.b.d.b);

                        // Main document relationship
                        n targetMode = n.INTERNAL;
                        if (mainWorksheetPart.y) {
                            throw new R6.b("Rule M1.25: The Relationships part shall not have relationships to any other part.");
                        }
                        workbook.d();
                        workbook.B.f(mainWorksheetPart.x, targetMode,
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument",
                                null);

                        workbook.X = true;
                        workbook.c(mainWorksheetPart, format.getContentType(), true);

                        T6.d_2 coreProps = workbook.e();
                        coreProps.a1 = T6.d_2.i("Apache POI");
                    } catch (Exception ex) {
                        failure = ex;
                        break build;
                    }

                    new d7.c(workbook).y = workbook;
                    e7.m_2 sharedInstance = e7.m_2.b;
                    e7.m_2 instance;
                    synchronized (e7.m_2.class) {
                        instance = e7.m_2.b;
                    }
                    instance.a.set(new SoftReference<>(null));
                    a7.c[] elementMarshall = {a7.a_2.a};
                    new a7.b(elementMarshall);
                    new HashMap<>();
                    b7.f_2 blankHandling = b7.f_2.RETURN_NULL_AND_BLANK;
                    int defaultValue = d7.a_2.a;
                    // The block cannot complete normally, so the lines after it run only through
                    // break build. Type 1 therefore never returns normally.
                    UiHelper.fail(o7.a_2.i0.j());
                    // not reached
                    throw null;
                }
                c7.a_2.a(workbook);
                throw new P6.b(failure);
            }
            default: {

                spinner.performClick();

            }
            break;
        }
    }
}
