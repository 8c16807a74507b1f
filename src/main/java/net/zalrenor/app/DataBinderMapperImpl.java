package net.zalrenor.app;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import r.l.a;

/**
 * Only one child mapper is listed, so binding lookups go through the library base adapters mapper
 * alone.
 */
public class DataBinderMapperImpl extends a {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a> a() {
        ArrayList<a> arrayList = new ArrayList<a>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
