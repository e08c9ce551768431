/*
 * Reads the device's phone-number rows through the contacts content provider and returns them as
 * ContactBean items in cursor order.
 */
package com.th.jiuyu.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.th.jiuyu.bean.ContactBean;

import java.util.ArrayList;

public class ContactUtils {

    /**
     * Every phone number in the address book, spaces and dashes removed, each once, with its
     * contact's name.
     */
    public static ArrayList<ContactBean> getAllContacts(Context context) {
        ArrayList<ContactBean> list = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        // The caller needs the contacts read permission. Column 0 is the number and column 1 the
        // name because of the order of this projection.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        // A null cursor from the provider gives an empty list rather than an error.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String phone = cursor.getString(0);
                if (phone == null) {
                    continue;
                }
                phone = phone.replace(" ", "").replace("-", "");
                // Numbers are compared after stripping, so "12 34" and "12-34" count as one entry.
                // The first row seen keeps its name.
                if (phone.isEmpty() || seen.contains(phone)) {
                    continue;
                }
                seen.add(phone);
                ContactBean bean = new ContactBean();
                bean.setPhone(phone);
                bean.setUserName(cursor.getString(1));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
