/*
 * Gson reads the fee key into the double poundage.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 退卷手续费
 */

public class RefundTicketFeeBean  {

  @SerializedName(value = "fee")
  public double poundage;
}
