/*
 * Gives typed access to the views of the activity_login layout: inflate builds the view tree and
 * hands it to bind, which looks up fourteen child views by id and passes them with the root to the
 * private constructor. Callers may also call bind on a tree inflated elsewhere. The object holds
 * only final references, so it reflects the tree as bound and never looks views up again. Binding
 * fails with a NullPointerException naming the first absent id, or with a ClassCastException if
 * the root is not a ConstraintLayout.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginModeSwitch;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final View viewCodeLine;

  @NonNull
  public final View viewPhoneLine;

  /**
   * Private so instances come only from bind, after every view has been found; the arguments are
   * stored without further checks.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhoneNum, @NonNull EditText etPwd, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWechatLogin, @NonNull LinearLayout llCodeLogin,
      @NonNull LinearLayout llPwdLogin, @NonNull TextView tvAgreement,
      @NonNull TextView tvFindPwd, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginModeSwitch, @NonNull TextView tvSendCode,
      @NonNull View viewCodeLine, @NonNull View viewPhoneLine) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.etPwd = etPwd;
    this.ivLogo = ivLogo;
    this.ivWechatLogin = ivWechatLogin;
    this.llCodeLogin = llCodeLogin;
    this.llPwdLogin = llPwdLogin;
    this.tvAgreement = tvAgreement;
    this.tvFindPwd = tvFindPwd;
    this.tvLogin = tvLogin;
    this.tvLoginModeSwitch = tvLoginModeSwitch;
    this.tvSendCode = tvSendCode;
    this.viewCodeLine = viewCodeLine;
    this.viewPhoneLine = viewPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build LayoutParams from,
   * so they are dropped until the view is added to one.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout's own root
    // rather than parent, which bind needs; a non-null parent still supplies the LayoutParams
    // type.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, so reaching the return means all fourteen
    // lookups succeeded. Lookups run in field order and stop at the first miss: with et_code
    // present and et_phone_num absent, the error names et_phone_num and the twelve later ids go
    // unchecked.
    missingId: {
      id = R.id.et_code;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null if
      // rootView is not a ViewGroup.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.ll_code_login;
      LinearLayout llCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCodeLogin == null) {
        break missingId;
      }

      id = R.id.ll_pwd_login;
      LinearLayout llPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd;
      TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_switch;
      TextView tvLoginModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.view_code_line;
      View viewCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeLine == null) {
        break missingId;
      }

      id = R.id.view_phone_line;
      View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // such as a view inflated from a different layout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etCode, etPhoneNum, etPwd,
          ivLogo, ivWechatLogin, llCodeLogin, llPwdLogin, tvAgreement, tvFindPwd, tvLogin,
          tvLoginModeSwitch, tvSendCode, viewCodeLine, viewPhoneLine);
    }
    // Resolves the id to "package:type/entry" form, e.g. "com.calrevia.crderd:id/et_code", so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the value of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
