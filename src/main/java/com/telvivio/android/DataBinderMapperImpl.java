/*
 * Maps Android layout resource ids and layout tag strings to generated data-binding classes for
 * the fifteen layouts it registers, and maps binding field ids to their names. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 15. getDataBinder then checks
 * the root view's tag against the expected tag string and builds the matching binding. getLayoutId
 * runs the other way, from tag string to layout id, through InnerLayoutIdLookup. Its keys are the
 * same strings getDataBinder compares, so the two tables must be edited together, and
 * convertBrIdToString reads InnerBrLookup, whose ids and names mirror the BR constants.
 */
package com.telvivio.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.databinding.FragmentAddMemberBindingImpl;
import com.telvivio.android.databinding.FragmentFamilySettingsBindingImpl;
import com.telvivio.android.databinding.FragmentFindBindingImpl;
import com.telvivio.android.databinding.FragmentFirstFamilyBindingImpl;
import com.telvivio.android.databinding.FragmentLoginBindingImpl;
import com.telvivio.android.databinding.FragmentMemberManageBindingImpl;
import com.telvivio.android.databinding.FragmentNewFamilyBindingImpl;
import com.telvivio.android.databinding.FragmentNewRoomBindingImpl;
import com.telvivio.android.databinding.FragmentRegisterBindingImpl;
import com.telvivio.android.databinding.FragmentRoomManageBindingImpl;
import com.telvivio.android.databinding.ItemCategoryGridBindingImpl;
import com.telvivio.android.databinding.ItemCategoryLinearBindingImpl;
import com.telvivio.android.databinding.ItemDeviceGridBindingImpl;
import com.telvivio.android.databinding.ItemDeviceTypeBindingImpl;
import com.telvivio.android.databinding.ItemMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup here answers only for this package's fifteen layouts and ten field ids, returning
 * null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 15 and must stay above 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTADDMEMBER = 1;

  private static final int LAYOUT_FRAGMENTFAMILYSETTINGS = 2;

  private static final int LAYOUT_FRAGMENTFIND = 3;

  private static final int LAYOUT_FRAGMENTFIRSTFAMILY = 4;

  private static final int LAYOUT_FRAGMENTLOGIN = 5;

  private static final int LAYOUT_FRAGMENTMEMBERMANAGE = 6;

  private static final int LAYOUT_FRAGMENTNEWFAMILY = 7;

  private static final int LAYOUT_FRAGMENTNEWROOM = 8;

  private static final int LAYOUT_FRAGMENTREGISTER = 9;

  private static final int LAYOUT_FRAGMENTROOMMANAGE = 10;

  private static final int LAYOUT_ITEMCATEGORYGRID = 11;

  private static final int LAYOUT_ITEMCATEGORYLINEAR = 12;

  private static final int LAYOUT_ITEMDEVICEGRID = 13;

  private static final int LAYOUT_ITEMDEVICETYPE = 14;

  private static final int LAYOUT_ITEMMEMBER = 15;

  /**
   * Turns R.layout ids, whose values come from the resource build, into the small local indices
   * above so they can drive a switch; the capacity of 15 matches the entries put in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout needs one put here, one case in getDataBinder and one tag entry in
    // InnerLayoutIdLookup; a layout left out of this block makes getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_add_member, LAYOUT_FRAGMENTADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_family_settings, LAYOUT_FRAGMENTFAMILYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_first_family, LAYOUT_FRAGMENTFIRSTFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_member_manage, LAYOUT_FRAGMENTMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_new_family, LAYOUT_FRAGMENTNEWFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_new_room, LAYOUT_FRAGMENTNEWROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.fragment_room_manage, LAYOUT_FRAGMENTROOMMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.item_category_grid, LAYOUT_ITEMCATEGORYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.item_category_linear, LAYOUT_ITEMCATEGORYLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.item_device_grid, LAYOUT_ITEMDEVICEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.item_device_type, LAYOUT_ITEMDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvivio.android.R.layout.item_member, LAYOUT_ITEMMEMBER);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.fragment_login gives
   * local index 5, the tag must be exactly "layout/fragment_login_0", and a
   * FragmentLoginBindingImpl is returned; an unregistered layoutId gives 0 and returns null
   * without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of other layouts
      // are never asked for one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout with no tag fails with RuntimeException, not the
        // IllegalArgumentException the cases below throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals against a string constant, so a tag of another type, or a
      // string with any other text or suffix, throws IllegalArgumentException naming the layout
      // and the tag received instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDMEMBER: {
          if ("layout/fragment_add_member_0".equals(tag)) {
            return new FragmentAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYSETTINGS: {
          if ("layout/fragment_family_settings_0".equals(tag)) {
            return new FragmentFamilySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTFAMILY: {
          if ("layout/fragment_first_family_0".equals(tag)) {
            return new FragmentFirstFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERMANAGE: {
          if ("layout/fragment_member_manage_0".equals(tag)) {
            return new FragmentMemberManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFAMILY: {
          if ("layout/fragment_new_family_0".equals(tag)) {
            return new FragmentNewFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWROOM: {
          if ("layout/fragment_new_room_0".equals(tag)) {
            return new FragmentNewRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMMANAGE: {
          if ("layout/fragment_room_manage_0".equals(tag)) {
            return new FragmentRoomManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYGRID: {
          if ("layout/item_category_grid_0".equals(tag)) {
            return new ItemCategoryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYLINEAR: {
          if ("layout/item_category_linear_0".equals(tag)) {
            return new ItemCategoryLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEGRID: {
          if ("layout/item_device_grid_0".equals(tag)) {
            return new ItemDeviceGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICETYPE: {
          if ("layout/item_device_type_0".equals(tag)) {
            return new ItemDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBER: {
          if ("layout/item_member_0".equals(tag)) {
            return new ItemMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every index from
    // 1 to 15 either returns a binding or throws above.
    return null;
  }

  /**
   * Overload for a binding built over several root views: null or empty input returns null, and
   * only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every registered layout this returns null once the first view's
      // tag is found to be non-null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. For example, "layout/item_member_0"
   * yields R.layout.item_member, while null or a tag with no entry yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing the null that HashMap.get returns for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name for an id from 0 to 9, for example 9 gives "vm", matching BR.vm; any
   * other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding the mapper from the androidx data binding
   * base adapters library as this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested, so its table is filled only when convertBrIdToString first touches the class, by
   * Java's lazy class initialization; its ids must stay equal to the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "count");
      sKeys.put(3, "dev");
      sKeys.put(4, "member");
      sKeys.put(5, "model");
      sKeys.put(6, "rModel");
      sKeys.put(7, "roomName");
      sKeys.put(8, "type");
      sKeys.put(9, "vm");
    }
  }

  /**
   * Loads lazily like InnerBrLookup. Each key must match, character for character, the tag that
   * getDataBinder expects for the same layout, or getLayoutId and getDataBinder will disagree
   * about it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/fragment_add_member_0", com.telvivio.android.R.layout.fragment_add_member);
      sKeys.put("layout/fragment_family_settings_0", com.telvivio.android.R.layout.fragment_family_settings);
      sKeys.put("layout/fragment_find_0", com.telvivio.android.R.layout.fragment_find);
      sKeys.put("layout/fragment_first_family_0", com.telvivio.android.R.layout.fragment_first_family);
      sKeys.put("layout/fragment_login_0", com.telvivio.android.R.layout.fragment_login);
      sKeys.put("layout/fragment_member_manage_0", com.telvivio.android.R.layout.fragment_member_manage);
      sKeys.put("layout/fragment_new_family_0", com.telvivio.android.R.layout.fragment_new_family);
      sKeys.put("layout/fragment_new_room_0", com.telvivio.android.R.layout.fragment_new_room);
      sKeys.put("layout/fragment_register_0", com.telvivio.android.R.layout.fragment_register);
      sKeys.put("layout/fragment_room_manage_0", com.telvivio.android.R.layout.fragment_room_manage);
      sKeys.put("layout/item_category_grid_0", com.telvivio.android.R.layout.item_category_grid);
      sKeys.put("layout/item_category_linear_0", com.telvivio.android.R.layout.item_category_linear);
      sKeys.put("layout/item_device_grid_0", com.telvivio.android.R.layout.item_device_grid);
      sKeys.put("layout/item_device_type_0", com.telvivio.android.R.layout.item_device_type);
      sKeys.put("layout/item_member_0", com.telvivio.android.R.layout.item_member);
    }
  }
}
