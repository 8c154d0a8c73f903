/*
 * Data-binding mapper for this package that resolves nothing itself: both getDataBinder overloads
 * return null, getLayoutId returns 0 and convertBrIdToString returns null. Lookups fall through to
 * the mappers that collectDependencies returns, a single mapper from the base adapters library.
 */
package com.jallevio.client;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray  emptyIntArray = new SparseIntArray(0);

  // The app has no data-binding layouts (its screens use view bindings): no layout or BR id maps
  // to a binding here.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List collectDependencies() {
    // Sized for its one entry; each call builds a new list and a new mapper.
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
