/*
 * Declares two no-argument callbacks that an implementer supplies for a dialog's two actions.
 */
package cn.edu.pellazo.ai_teacher.manager;

public interface DialogListener {
    void dialogOkOnClick();
    void dialogGotoOnClick();
}
