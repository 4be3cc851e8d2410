/*
 * Serves as the data binding mapper for this package. It lists the androidx base adapters mapper
 * as its single dependency, maps layout tags to ids through InnerLayoutIdLookup and binding ids to
 * names through InnerBrLookup. Both getDataBinder overloads return null on every path; they first
 * call f.o when a layout flagged in tagCheckIds meets an untagged view.
 */
package com.samsung.android.sdk.health.data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.f;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty here. SparseIntArray.get yields 0 for an absent key, so only a layout id stored with a
   * positive value triggers the tag checks below.
   */
  public static final SparseIntArray tagCheckIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagCheckIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        f.o("view must have a tag");
        return null;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since that read would throw on
    // either input.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagCheckIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        f.o("view must have a tag");
        return null;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without consulting the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.keys.get(tag);
    // A tag missing from the lookup also yields 0, instead of unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.keys.get(localId);
  }

}
