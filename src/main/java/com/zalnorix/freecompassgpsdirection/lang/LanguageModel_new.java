/*
 * Holds one language row: a code that is matched and applied as a locale, a display name, a row
 * drawable, and a selection flag the adapter toggles.
 */
package com.zalnorix.freecompassgpsdirection.lang;

public class LanguageModel_new {
    public String lan_code;
    public String lan_name;
    public String lan_name1;
    public boolean select;
    public int drawRes;

    public LanguageModel_new(String lan_code,String lan_name, boolean select,int drawRes) {
        this.lan_code = lan_code;
        this.lan_name = lan_name;
        this.select = select;
        this.drawRes = drawRes;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
