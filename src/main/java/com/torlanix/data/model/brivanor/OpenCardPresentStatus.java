/*
 * Data starts as an empty Datum, so it is non-null unless replaced. All fields are public.
 */
package com.torlanix.data.model.brivanor;

/** Whether the open-card gift can be taken (EnablePresentBtn) and its name. */
public class OpenCardPresentStatus {
    public String ReturnCode;
    public Datum Data = new Datum();

    public static class Datum {
        public boolean EnablePresentBtn;
        public String PresentName;
    }
}
