/*
 * Binds the twenty-three child views of the activity_open_invoice_detail layout, plus its
 * LinearLayout root, into one object with public final typed fields. Instances come from inflate,
 * which inflates the layout and can add it to a parent, or from bind on an existing tree. bind
 * checks the IDs in alphabetical order of their names and fails on the first one that is absent. A
 * layout missing several views therefore reports only one at a time. A returned instance never
 * holds a null field.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityOpenInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  /**
   * etDianhua through etZhanghu are the eight EditText fields. This class only holds the
   * references and never reads or writes their text.
   */
  @NonNull
  public final EditText etDianhua;

  @NonNull
  public final EditText etDizhi;

  @NonNull
  public final EditText etShuihao;

  @NonNull
  public final EditText etShuoming;

  @NonNull
  public final EditText etTaitou;

  @NonNull
  public final EditText etYinhang;

  @NonNull
  public final EditText etYouxiang;

  @NonNull
  public final EditText etZhanghu;

  /**
   * Each field's declared type must match the view class in the layout. findViewById's generic
   * result is cast on assignment, so a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final ImageView ivFeibitian;

  @NonNull
  public final ImageView ivReadRule;

  @NonNull
  public final RelativeLayout layBukekai;

  @NonNull
  public final LinearLayout layCompany;

  @NonNull
  public final LinearLayout layFeibitian;

  @NonNull
  public final RelativeLayout layKekai;

  @NonNull
  public final LinearLayout layOther;

  @NonNull
  public final LinearLayout layQita;

  @NonNull
  public final RelativeLayout laySendXingcheng;

  @NonNull
  public final LinearLayout topRl;

  @NonNull
  public final TextView tvBukekai;

  @NonNull
  public final TextView tvKekai;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The parameters follow the same order as the lookups there.
   */
  private ActivityOpenInvoiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull EditText etDianhua, @NonNull EditText etDizhi,
      @NonNull EditText etShuihao, @NonNull EditText etShuoming, @NonNull EditText etTaitou,
      @NonNull EditText etYinhang, @NonNull EditText etYouxiang, @NonNull EditText etZhanghu,
      @NonNull ImageView ivFeibitian, @NonNull ImageView ivReadRule,
      @NonNull RelativeLayout layBukekai, @NonNull LinearLayout layCompany,
      @NonNull LinearLayout layFeibitian, @NonNull RelativeLayout layKekai,
      @NonNull LinearLayout layOther, @NonNull LinearLayout layQita,
      @NonNull RelativeLayout laySendXingcheng, @NonNull LinearLayout topRl,
      @NonNull TextView tvBukekai, @NonNull TextView tvKekai, @NonNull TextView tvPrice,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.etDianhua = etDianhua;
    this.etDizhi = etDizhi;
    this.etShuihao = etShuihao;
    this.etShuoming = etShuoming;
    this.etTaitou = etTaitou;
    this.etYinhang = etYinhang;
    this.etYouxiang = etYouxiang;
    this.etZhanghu = etZhanghu;
    this.ivFeibitian = ivFeibitian;
    this.ivReadRule = ivReadRule;
    this.layBukekai = layBukekai;
    this.layCompany = layCompany;
    this.layFeibitian = layFeibitian;
    this.layKekai = layKekai;
    this.layOther = layOther;
    this.layQita = layQita;
    this.laySendXingcheng = laySendXingcheng;
    this.topRl = topRl;
    this.tvBukekai = tvBukekai;
    this.tvKekai = tvKekai;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the constructor
    // call and falls through to the throw, with id still set to the absent view's ID.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.et_dianhua;
      EditText etDianhua = rootView.findViewById(id);
      if (etDianhua == null) {
        break missingId;
      }

      id = R.id.et_dizhi;
      EditText etDizhi = rootView.findViewById(id);
      if (etDizhi == null) {
        break missingId;
      }

      id = R.id.et_shuihao;
      EditText etShuihao = rootView.findViewById(id);
      if (etShuihao == null) {
        break missingId;
      }

      id = R.id.et_shuoming;
      EditText etShuoming = rootView.findViewById(id);
      if (etShuoming == null) {
        break missingId;
      }

      id = R.id.et_taitou;
      EditText etTaitou = rootView.findViewById(id);
      if (etTaitou == null) {
        break missingId;
      }

      id = R.id.et_yinhang;
      EditText etYinhang = rootView.findViewById(id);
      if (etYinhang == null) {
        break missingId;
      }

      id = R.id.et_youxiang;
      EditText etYouxiang = rootView.findViewById(id);
      if (etYouxiang == null) {
        break missingId;
      }

      id = R.id.et_zhanghu;
      EditText etZhanghu = rootView.findViewById(id);
      if (etZhanghu == null) {
        break missingId;
      }

      id = R.id.iv_feibitian;
      ImageView ivFeibitian = rootView.findViewById(id);
      if (ivFeibitian == null) {
        break missingId;
      }

      id = R.id.iv_read_rule;
      ImageView ivReadRule = rootView.findViewById(id);
      if (ivReadRule == null) {
        break missingId;
      }

      // The lay_ containers mix RelativeLayout and LinearLayout. Changing one's class in the
      // layout means changing its type here too, or this assignment fails.
      id = R.id.lay_bukekai;
      RelativeLayout layBukekai = rootView.findViewById(id);
      if (layBukekai == null) {
        break missingId;
      }

      id = R.id.lay_company;
      LinearLayout layCompany = rootView.findViewById(id);
      if (layCompany == null) {
        break missingId;
      }

      id = R.id.lay_feibitian;
      LinearLayout layFeibitian = rootView.findViewById(id);
      if (layFeibitian == null) {
        break missingId;
      }

      id = R.id.lay_kekai;
      RelativeLayout layKekai = rootView.findViewById(id);
      if (layKekai == null) {
        break missingId;
      }

      id = R.id.lay_other;
      LinearLayout layOther = rootView.findViewById(id);
      if (layOther == null) {
        break missingId;
      }

      id = R.id.lay_qita;
      LinearLayout layQita = rootView.findViewById(id);
      if (layQita == null) {
        break missingId;
      }

      id = R.id.lay_send_xingcheng;
      RelativeLayout laySendXingcheng = rootView.findViewById(id);
      if (laySendXingcheng == null) {
        break missingId;
      }

      id = R.id.top_rl;
      LinearLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_bukekai;
      TextView tvBukekai = rootView.findViewById(id);
      if (tvBukekai == null) {
        break missingId;
      }

      id = R.id.tv_kekai;
      TextView tvKekai = rootView.findViewById(id);
      if (tvKekai == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_submit is checked last, so it is reported missing only when all twenty-two earlier
      // views were found.
      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a missing view is
      // reported before a wrong root type would be.
      return new ActivityOpenInvoiceDetailBinding((LinearLayout) rootView, commTitle, etDianhua,
          etDizhi, etShuihao, etShuoming, etTaitou, etYinhang, etYouxiang, etZhanghu, ivFeibitian,
          ivReadRule, layBukekai, layCompany, layFeibitian, layKekai, layOther, layQita,
          laySendXingcheng, topRl, tvBukekai, tvKekai, tvPrice, tvSubmit);
    }
    // The message joins the fixed prefix with the full resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
