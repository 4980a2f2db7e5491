/*
 * Connects Android layout resources to the generated binding classes of the data binding library.
 * The first getDataBinder overload turns a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * such a tag string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a variable id into its name through InnerBrLookup. All lookup tables are static, are
 * filled once when their class initializes, and are only read afterwards.
 */
package com.synetro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synetro.databinding.ActivityBabyRetBindingImpl;
import com.synetro.databinding.ActivityBabySelectTestBindingImpl;
import com.synetro.databinding.ActivityCameraBindingImpl;
import com.synetro.databinding.ActivityCameraXactivityBindingImpl;
import com.synetro.databinding.ActivityDetailQuestionBindingImpl;
import com.synetro.databinding.ActivityFaceOldResponseBindingImpl;
import com.synetro.databinding.ActivityFeedBackBindingImpl;
import com.synetro.databinding.ActivityImageProcesBindingImpl;
import com.synetro.databinding.ActivityLuckyDetailBindingImpl;
import com.synetro.databinding.ActivityMainBindingImpl;
import com.synetro.databinding.ActivityManageBindingImpl;
import com.synetro.databinding.ActivityPalmDetailSearchBindingImpl;
import com.synetro.databinding.ActivityPlayWaitBindingImpl;
import com.synetro.databinding.ActivityPublicizeBindingImpl;
import com.synetro.databinding.ActivityPublicizePlayBindingImpl;
import com.synetro.databinding.ActivitySpecialFaceResponsBindingImpl;
import com.synetro.databinding.ActivitySubmitInfoctivityBindingImpl;
import com.synetro.databinding.ActivityTestAllBindingImpl;
import com.synetro.databinding.ActivityTestResultPageBindingImpl;
import com.synetro.databinding.ActivityWebViewBindingImpl;
import com.synetro.databinding.ActivityWelcomeBindingImpl;
import com.synetro.databinding.AnimatorDetailQuestionBindingImpl;
import com.synetro.databinding.FragmentAiFunSelfBindingImpl;
import com.synetro.databinding.FragmentDetailQuestionBindingImpl;
import com.synetro.databinding.FragmentDetailSingleQuestionBindingImpl;
import com.synetro.databinding.FragmentHomeBindingImpl;
import com.synetro.databinding.FragmentHomePageBindingImpl;
import com.synetro.databinding.FragmentLuckyDetailBindingImpl;
import com.synetro.databinding.FragmentPalmBindingImpl;
import com.synetro.databinding.FragmentPalmDetailBindingImpl;
import com.synetro.databinding.FragmentPalmGuideBindingImpl;
import com.synetro.databinding.FragmentPlayWaitBindingImpl;
import com.synetro.databinding.FragmentProfileBindingImpl;
import com.synetro.databinding.FragmentTestBindingImpl;
import com.synetro.databinding.FragmentYouLikeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the 35 binding layouts of this module. The constants, the INTERNAL_LAYOUT_ID_LOOKUP
 * entries, the switch cases and the InnerLayoutIdLookup entries must all stay in step: adding a
 * layout means adding one of each, or lookups for it return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout codes run from 1 to 35 with no gaps. Zero is never used as a code, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYBABYRET = 1;

  private static final int LAYOUT_ACTIVITYBABYSELECTTEST = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYCAMERAXACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYDETAILQUESTION = 5;

  private static final int LAYOUT_ACTIVITYFACEOLDRESPONSE = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYIMAGEPROCES = 8;

  private static final int LAYOUT_ACTIVITYLUCKYDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMANAGE = 11;

  private static final int LAYOUT_ACTIVITYPALMDETAILSEARCH = 12;

  private static final int LAYOUT_ACTIVITYPLAYWAIT = 13;

  private static final int LAYOUT_ACTIVITYPUBLICIZE = 14;

  private static final int LAYOUT_ACTIVITYPUBLICIZEPLAY = 15;

  private static final int LAYOUT_ACTIVITYSPECIALFACERESPONS = 16;

  private static final int LAYOUT_ACTIVITYSUBMITINFOCTIVITY = 17;

  private static final int LAYOUT_ACTIVITYTESTALL = 18;

  private static final int LAYOUT_ACTIVITYTESTRESULTPAGE = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_ACTIVITYWELCOME = 21;

  private static final int LAYOUT_ANIMATORDETAILQUESTION = 22;

  private static final int LAYOUT_FRAGMENTAIFUNSELF = 23;

  private static final int LAYOUT_FRAGMENTDETAILQUESTION = 24;

  private static final int LAYOUT_FRAGMENTDETAILSINGLEQUESTION = 25;

  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 27;

  private static final int LAYOUT_FRAGMENTLUCKYDETAIL = 28;

  private static final int LAYOUT_FRAGMENTPALM = 29;

  private static final int LAYOUT_FRAGMENTPALMDETAIL = 30;

  private static final int LAYOUT_FRAGMENTPALMGUIDE = 31;

  private static final int LAYOUT_FRAGMENTPLAYWAIT = 32;

  private static final int LAYOUT_FRAGMENTPROFILE = 33;

  private static final int LAYOUT_FRAGMENTTEST = 34;

  /**
   * Highest local code; it equals the entry count and the capacity given to both lookup tables
   * below.
   */
  private static final int LAYOUT_FRAGMENTYOULIKE = 35;

  /**
   * Maps each R.layout resource id (key) to its local code (value), so the switch can use small
   * consecutive constants instead of resource ids. Public and mutable, so any code that writes to
   * it changes what getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table. Each
    // resource id appears once, so no put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_ret, LAYOUT_ACTIVITYBABYRET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_select_test, LAYOUT_ACTIVITYBABYSELECTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_xactivity, LAYOUT_ACTIVITYCAMERAXACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_question, LAYOUT_ACTIVITYDETAILQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_old_response, LAYOUT_ACTIVITYFACEOLDRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_proces, LAYOUT_ACTIVITYIMAGEPROCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky_detail, LAYOUT_ACTIVITYLUCKYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage, LAYOUT_ACTIVITYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_palm_detail_search, LAYOUT_ACTIVITYPALMDETAILSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_wait, LAYOUT_ACTIVITYPLAYWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publicize, LAYOUT_ACTIVITYPUBLICIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publicize_play, LAYOUT_ACTIVITYPUBLICIZEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_face_respons, LAYOUT_ACTIVITYSPECIALFACERESPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_infoctivity, LAYOUT_ACTIVITYSUBMITINFOCTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_all, LAYOUT_ACTIVITYTESTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_result_page, LAYOUT_ACTIVITYTESTRESULTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // This layout lives under the layout resources even though its name starts with animator; its
    // tag string below follows the same "layout/..." form as the rest.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.animator_detail_question, LAYOUT_ANIMATORDETAILQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_fun_self, LAYOUT_FRAGMENTAIFUNSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_question, LAYOUT_FRAGMENTDETAILQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_single_question, LAYOUT_FRAGMENTDETAILSINGLEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky_detail, LAYOUT_FRAGMENTLUCKYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_palm, LAYOUT_FRAGMENTPALM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_palm_detail, LAYOUT_FRAGMENTPALMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_palm_guide, LAYOUT_FRAGMENTPALMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_wait, LAYOUT_FRAGMENTPLAYWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_you_like, LAYOUT_FRAGMENTYOULIKE);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts, and it throws when the layout is known but the view's tag is missing or does
   * not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0 here. For example, passing a layout from another
    // module gives 0, the branch is skipped, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name and a "_0" suffix, and the tag is used to
      // confirm that the view really was inflated from the expected layout before a binding is
      // attached to it.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as a hard error, not as a miss, so the
      // caller gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string, construct that
      // layout's BindingImpl from component and view, or else throw. No case falls through,
      // because each one either returns or throws.
      switch(localizedLayoutId) {
        // Example: a view inflated from activity_baby_ret gives local code 1 and lands here. With
        // tag "layout/activity_baby_ret_0" it returns a new ActivityBabyRetBindingImpl. With any
        // other tag, even another layout's valid tag, it throws.
        case  LAYOUT_ACTIVITYBABYRET: {
          // equals is called on the constant string, so a tag that is not a String (for example an
          // Integer) simply fails the match and leads to the exception below, not a
          // ClassCastException.
          if ("layout/activity_baby_ret_0".equals(tag)) {
            return new ActivityBabyRetBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout or which variant the
          // view was actually inflated from.
          throw new IllegalArgumentException("The tag for activity_baby_ret is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBABYSELECTTEST: {
          if ("layout/activity_baby_select_test_0".equals(tag)) {
            return new ActivityBabySelectTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baby_select_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAXACTIVITY: {
          if ("layout/activity_camera_xactivity_0".equals(tag)) {
            return new ActivityCameraXactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_xactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILQUESTION: {
          if ("layout/activity_detail_question_0".equals(tag)) {
            return new ActivityDetailQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEOLDRESPONSE: {
          if ("layout/activity_face_old_response_0".equals(tag)) {
            return new ActivityFaceOldResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_old_response is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPROCES: {
          if ("layout/activity_image_proces_0".equals(tag)) {
            return new ActivityImageProcesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_proces is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKYDETAIL: {
          if ("layout/activity_lucky_detail_0".equals(tag)) {
            return new ActivityLuckyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_detail is invalid. Received: " + tag);
        }
        // Same pattern for activity_main; only its exact "_0" tag is accepted.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGE: {
          if ("layout/activity_manage_0".equals(tag)) {
            return new ActivityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPALMDETAILSEARCH: {
          if ("layout/activity_palm_detail_search_0".equals(tag)) {
            return new ActivityPalmDetailSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_palm_detail_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYWAIT: {
          if ("layout/activity_play_wait_0".equals(tag)) {
            return new ActivityPlayWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICIZE: {
          if ("layout/activity_publicize_0".equals(tag)) {
            return new ActivityPublicizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publicize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICIZEPLAY: {
          if ("layout/activity_publicize_play_0".equals(tag)) {
            return new ActivityPublicizePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publicize_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALFACERESPONS: {
          if ("layout/activity_special_face_respons_0".equals(tag)) {
            return new ActivitySpecialFaceResponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_face_respons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITINFOCTIVITY: {
          if ("layout/activity_submit_infoctivity_0".equals(tag)) {
            return new ActivitySubmitInfoctivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_infoctivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTALL: {
          if ("layout/activity_test_all_0".equals(tag)) {
            return new ActivityTestAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRESULTPAGE: {
          if ("layout/activity_test_result_page_0".equals(tag)) {
            return new ActivityTestResultPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_result_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Same pattern for the animator_detail_question layout, looked up by the "layout/" tag
        // like the others.
        case  LAYOUT_ANIMATORDETAILQUESTION: {
          if ("layout/animator_detail_question_0".equals(tag)) {
            return new AnimatorDetailQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for animator_detail_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIFUNSELF: {
          if ("layout/fragment_ai_fun_self_0".equals(tag)) {
            return new FragmentAiFunSelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_fun_self is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILQUESTION: {
          if ("layout/fragment_detail_question_0".equals(tag)) {
            return new FragmentDetailQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSINGLEQUESTION: {
          if ("layout/fragment_detail_single_question_0".equals(tag)) {
            return new FragmentDetailSingleQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_single_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKYDETAIL: {
          if ("layout/fragment_lucky_detail_0".equals(tag)) {
            return new FragmentLuckyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lucky_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPALM: {
          if ("layout/fragment_palm_0".equals(tag)) {
            return new FragmentPalmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_palm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPALMDETAIL: {
          if ("layout/fragment_palm_detail_0".equals(tag)) {
            return new FragmentPalmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_palm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPALMGUIDE: {
          if ("layout/fragment_palm_guide_0".equals(tag)) {
            return new FragmentPalmGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_palm_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYWAIT: {
          if ("layout/fragment_play_wait_0".equals(tag)) {
            return new FragmentPlayWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        // Last case, matching the highest local code 35.
        case  LAYOUT_FRAGMENTYOULIKE: {
          if ("layout/fragment_you_like_0".equals(tag)) {
            return new FragmentYouLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_you_like is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that map to 0, meaning the resource id is not one of this module's
    // layouts. Known layouts never get here, because every case returns or throws.
    return null;
  }

  /**
   * Overload for a root made of several views. For every layoutId this method returns null. It
   * throws only when the id belongs to this module and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also protects the views[0]
    // access below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to a layout resource id, using the same
   * "layout/<name>_0" strings that getDataBinder checks.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guards the null case explicitly and returns 0, the same value used for any unknown tag, so
    // callers test one sentinel.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing key comes back as null, and it has to be turned
    // into 0 before unboxing or the return would throw a NullPointerException. Example:
    // "layout/fragment_home_0" gives R.layout.fragment_home, while "layout/fragment_home_1" gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name via InnerBrLookup. SparseArray.get returns
   * null for an id without an entry, so any localId other than 0 or 1 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns three other modules' mappers as dependencies of this one. A new list and new mapper
   * instances are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 3 matches the three add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper of the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.selvenor module.
    result.add(new com.selvenor.DataBinderMapperImpl());
    // Mapper of the com.chad.library module.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable ids to their names, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries filled below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "viewModel". These ids are the keys that
      // convertBrIdToString resolves, so they must stay aligned with the ids used for the same
      // names elsewhere.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Table from root view tag strings to layout resource ids, read only by getLayoutId. It is the
   * inverse of the tag checks in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 35 matches the 35 puts below. Like the other tables it is public and mutable, so
     * any write from outside changes what getLayoutId returns.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is the exact string that the matching getDataBinder case compares against.
      // Example: "layout/activity_baby_ret_0" maps to R.layout.activity_baby_ret, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns back into local code 1, so the two directions round-trip.
      sKeys.put("layout/activity_baby_ret_0", R.layout.activity_baby_ret);
      sKeys.put("layout/activity_baby_select_test_0", R.layout.activity_baby_select_test);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_camera_xactivity_0", R.layout.activity_camera_xactivity);
      sKeys.put("layout/activity_detail_question_0", R.layout.activity_detail_question);
      sKeys.put("layout/activity_face_old_response_0", R.layout.activity_face_old_response);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_image_proces_0", R.layout.activity_image_proces);
      sKeys.put("layout/activity_lucky_detail_0", R.layout.activity_lucky_detail);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_0", R.layout.activity_manage);
      sKeys.put("layout/activity_palm_detail_search_0", R.layout.activity_palm_detail_search);
      sKeys.put("layout/activity_play_wait_0", R.layout.activity_play_wait);
      sKeys.put("layout/activity_publicize_0", R.layout.activity_publicize);
      sKeys.put("layout/activity_publicize_play_0", R.layout.activity_publicize_play);
      sKeys.put("layout/activity_special_face_respons_0", R.layout.activity_special_face_respons);
      sKeys.put("layout/activity_submit_infoctivity_0", R.layout.activity_submit_infoctivity);
      sKeys.put("layout/activity_test_all_0", R.layout.activity_test_all);
      sKeys.put("layout/activity_test_result_page_0", R.layout.activity_test_result_page);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/animator_detail_question_0", R.layout.animator_detail_question);
      sKeys.put("layout/fragment_ai_fun_self_0", R.layout.fragment_ai_fun_self);
      sKeys.put("layout/fragment_detail_question_0", R.layout.fragment_detail_question);
      sKeys.put("layout/fragment_detail_single_question_0", R.layout.fragment_detail_single_question);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_lucky_detail_0", R.layout.fragment_lucky_detail);
      sKeys.put("layout/fragment_palm_0", R.layout.fragment_palm);
      sKeys.put("layout/fragment_palm_detail_0", R.layout.fragment_palm_detail);
      sKeys.put("layout/fragment_palm_guide_0", R.layout.fragment_palm_guide);
      sKeys.put("layout/fragment_play_wait_0", R.layout.fragment_play_wait);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      // Last entry. Keys are all distinct, so no put replaces an earlier value and the map ends
      // with exactly 35 entries.
      sKeys.put("layout/fragment_you_like_0", R.layout.fragment_you_like);
    }
  }
}
