/*
 * Sends share statistics and share-list requests through one Retrofit interface and reports each
 * outcome as a typed response object. Every request method starts from the map returned by
 * createPhoneInfoMap, adds its own fields, passes the map through cleanNullParams and then calls a
 * StatApi endpoint. The asynchronous methods post to dataBus from Retrofit's callback. On HTTP 200
 * they hand the body's token to storeToken and then post the body. Any other status posts a new
 * response built from that code, and a transport failure posts one built from
 * ResponseCode.NETWORK_ERROR. getShareIncreaseCountSync applies the same rules but returns the
 * object instead of posting it.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.StatApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.StatRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据埋点接口调用
 *
 */

public class StatRestSource extends RestSource {

  /**
   * Holds the one instance handed out by getStatRestSourceInstance; it stays null until the first
   * call.
   */
  private static StatRestSource statRestSource;

  /**
   * Instance field initializers run after super(context) returns, so retrofit must already be set
   * by the RestSource constructor when StatApi is created here.
   */
  private final StatApi statApi = retrofit.create(StatApi.class);

  /**
   * Private, so instances come only from getStatRestSourceInstance.
   */
  private StatRestSource(Context context) {
    super(context);
  }

  /**
   * Creates the instance on the first call and returns that same object on every later call. Only
   * the first call's application is used; arguments to later calls are ignored.
   */
  public static StatRestSource getStatRestSourceInstance(Application application) {
    if (statRestSource == null) {
      statRestSource = new StatRestSource(application);
    }
    return statRestSource;
  }

  /**
   * Records a share of either a mark or an article, and type selects which id is sent. With type 0
   * the map gets markId and articleId is not added. With type 1, or any other non-zero value, only
   * articleId is added. The outcome arrives on dataBus as an UploadShareResponse, not as a return
   * value.
   */
  public void uploadShare(String markId, final Short channel, final String shareId, String articleId, int type) {
    // Request fields are added on top of the entries from createPhoneInfoMap; a put with a key
    // that is already present replaces that base entry.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("channel", channel);
    params.put("shareId", shareId);
    if (type == 0) {
      params.put("markId", markId);
    } else {
      params.put("articleId", articleId);
    }
    // type is sent in both branches, next to whichever id was chosen.
    params.put("type", type);
    // Runs after every put, so each entry added above passes through it; a field added after this
    // line would not.
    cleanNullParams(params);
    // enqueue returns at once. The callback below runs later, and the caller learns the outcome
    // only through dataBus.
    statApi.uploadShare(params).enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
        int code = response.code();
        // Only exactly 200 counts as success. A 201 or 204 falls to the else branch and is posted
        // as an error object carrying that code.
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadShareResponse uploadShareResponse = response.body();
          // storeToken runs before the post, so anything it records is in place by the time
          // subscribers receive the response.
          storeToken(uploadShareResponse.token);
          dataBus.post(uploadShareResponse);
        } else {
          // For example, a 500 reply posts UploadShareResponse(500), so subscribers get the same
          // type for success and failure.
          dataBus.post(new StatRestResponse.UploadShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
        // Retrofit calls this when no HTTP response was read, such as on a network error. The
        // Throwable is discarded and only ResponseCode.NETWORK_ERROR is posted.
        dataBus.post(new StatRestResponse.UploadShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Uses the same uploadShare endpoint and response type as uploadShare but sends no type field.
   * Subscribers receive an UploadShareResponse from either method and cannot tell them apart by
   * type.
   */
  public void uploadQingdanShare(Short channel, String shareId, String qingdanId) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("channel", channel);
    params.put("shareId", shareId);
    params.put("qingdanId", qingdanId);
    cleanNullParams(params);
    statApi.uploadShare(params).enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadShareResponse uploadShareResponse = response.body();
          storeToken(uploadShareResponse.token);
          dataBus.post(uploadShareResponse);
        } else {
          dataBus.post(new StatRestResponse.UploadShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }
  /**
   * Also goes to the uploadShare endpoint. num_iid and type are primitives, so they are boxed and
   * always put into the map, while channel and shareId may be null.
   */
  public void uploadTaobaoShare(Short channel, String shareId, long num_iid, int type) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("channel", channel);
    params.put("shareId", shareId);
    params.put("num_iid", num_iid);
    params.put("type", type);
    cleanNullParams(params);
    // Handled as in uploadShare: a 200 stores the token and posts the body, while other codes and
    // failures post an UploadShareResponse built from the code.
    statApi.uploadShare(params).enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadShareResponse uploadShareResponse = response.body();
          storeToken(uploadShareResponse.token);
          dataBus.post(uploadShareResponse);
        } else {
          dataBus.post(new StatRestResponse.UploadShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * 上传截图分享统计接口
   *
   * @param channel          分享平台id
   * @param shareId          shareId
   * @param markId           markId
   * @param shareUrl         分享url
   * @param title            分享title
   * @param highlightContent 内容
   * @param bgImg            背景图标识
   */
  public void uploadScreenShotShare(String markId, final Short channel, final String shareId,
      String shareUrl, String title, String highlightContent, String bgImg) {
    // Unlike uploadShare, markId is always put here, since no type argument chooses between ids.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("channel", channel);
    params.put("shareId", shareId);
    params.put("markId", markId);
    params.put("shareUrl", shareUrl);
    params.put("title", title);
    params.put("highlightContent", highlightContent);
    params.put("bgImg", bgImg);
    // type is fixed at 9 for this request, whatever the arguments are.
    params.put("type", 9);
    cleanNullParams(params);
    // Uses its own endpoint and UploadScreenShotShareResponse, with the same 200-only success rule
    // and token storing as uploadShare.
    statApi.uploadScreenShotShare(params).enqueue(new Callback<StatRestResponse.UploadScreenShotShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadScreenShotShareResponse> call, Response<StatRestResponse.UploadScreenShotShareResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadScreenShotShareResponse screenShotShareResponse = response.body();
          storeToken(screenShotShareResponse.token);
          dataBus.post(screenShotShareResponse);
        } else {
          dataBus.post(new StatRestResponse.UploadScreenShotShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadScreenShotShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadScreenShotShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Sends only shareId on top of the base map entries and posts the outcome as a
   * CancelShareResponse.
   */
  public void cancelShare(String shareId) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("shareId", shareId);
    cleanNullParams(params);
    // Success stores the token before posting; any non-200 code or a failure posts a
    // CancelShareResponse carrying that code or NETWORK_ERROR.
    statApi.cancelShare(params).enqueue(new Callback<StatRestResponse.CancelShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.CancelShareResponse> call, Response<StatRestResponse.CancelShareResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.CancelShareResponse cancelShareResponse = response.body();
          storeToken(cancelShareResponse.token);
          dataBus.post(cancelShareResponse);
        } else {
          dataBus.post(new StatRestResponse.CancelShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.CancelShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.CancelShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * The type argument is not sent, because the params hold only the base entries. It is written
   * into a successful response so subscribers can match the list to the request that asked for it.
   */
  public void shareList(final int type) {
    Map<String, Object> params = createPhoneInfoMap();
    cleanNullParams(params);
    statApi.listShare(params).enqueue(new Callback<StatRestResponse.ListShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.ListShareResponse> call, Response<StatRestResponse.ListShareResponse> response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
          storeToken(response.body().token);
          // Example: shareList(2) answered with 200 posts a ListShareResponse whose type is 2. The
          // error and failure objects posted below are not stamped with type here.
          response.body().type = type;
          dataBus.post(response.body());
        } else {
          dataBus.post(new StatRestResponse.ListShareResponse(response.code()));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.ListShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.ListShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Fetches one page of results. p is sent as pageNo, and lastupdate is a boxed Long that may be
   * null.
   */
  public void xcxShareList(int p, int pageSize, Long lastupdate) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("pageNo", p);
    params.put("pageSize", pageSize);
    // The key sent to the server is lastUpDate, spelled differently from the argument.
    params.put("lastUpDate", lastupdate);
    cleanNullParams(params);
    statApi.xcxShareList(params).enqueue(new Callback<StatRestResponse.ShareListNewResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.ShareListNewResponse> call,
          Response<StatRestResponse.ShareListNewResponse> response) {
        // On 200 the body is posted as is. Unlike shareList, nothing is added to it.
        if (response.code() == HttpURLConnection.HTTP_OK) {
          storeToken(response.body().token);
          dataBus.post(response.body());
        } else {
          dataBus.post(new StatRestResponse.ShareListNewResponse(response.code()));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.ShareListNewResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.ShareListNewResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Both ids are put as given. Unlike uploadShare, neither one is chosen over the other.
   */
  public void getMarkShare(String markId, String articleId) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("markId", markId);
    params.put("articleId", articleId);
    cleanNullParams(params);
    statApi.MarkShare(params).enqueue(new Callback<StatRestResponse.MarkShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.MarkShareResponse> call,
          Response<StatRestResponse.MarkShareResponse> response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
          storeToken(response.body().token);
          dataBus.post(response.body());
        } else {
          dataBus.post(new StatRestResponse.MarkShareResponse(response.code()));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.MarkShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.MarkShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * 发布个人网页
   *
   * @param recUserId  领取人id
   * @param fromUserId 本人id
   * @param channel    分享方式
   * @param shareId    分享id
   */
  public void uploadPersonShareStat(String recUserId, String fromUserId, Short channel, String shareId) {
    // Both user ids, channel and shareId are sent on top of the base entries.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("recUserId", recUserId);
    params.put("fromUserId", fromUserId);
    params.put("channel", channel);
    params.put("shareId", shareId);
    cleanNullParams(params);
    // Uses its own endpoint and response type, so subscribers to UploadPersonShareStatResponse
    // receive both its success and error objects.
    statApi.uploadPersonShareStat(params).enqueue(new Callback<StatRestResponse.UploadPersonShareStatResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadPersonShareStatResponse> call,
          Response<StatRestResponse.UploadPersonShareStatResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadPersonShareStatResponse result = response.body();
          storeToken(result.token);
          dataBus.post(result);
        } else {
          dataBus.post(new StatRestResponse.UploadPersonShareStatResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadPersonShareStatResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadPersonShareStatResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }


  /**
   * 取消发布个人网页
   *
   * @param recUserId  领取人id
   * @param fromUserId 本人id
   * @param channel    分享方式
   * @param shareId    分享id
   */
  public void uploadPersonShareCancel(String recUserId, String fromUserId, Short channel, String shareId) {
    // Sends the same four fields as uploadPersonShareStat, but to the cancel endpoint. Its own
    // response type keeps the two outcomes apart on dataBus.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("recUserId", recUserId);
    params.put("fromUserId", fromUserId);
    params.put("channel", channel);
    params.put("shareId", shareId);
    cleanNullParams(params);
    statApi.uploadPersonShareCancel(params).enqueue(new Callback<StatRestResponse.UploadPersonShareCancelResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadPersonShareCancelResponse> call,
          Response<StatRestResponse.UploadPersonShareCancelResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadPersonShareCancelResponse result = response.body();
          storeToken(result.token);
          dataBus.post(result);
        } else {
          dataBus.post(new StatRestResponse.UploadPersonShareCancelResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadPersonShareCancelResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadPersonShareCancelResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }


  /**
   * 发布分类网页
   *
   * @param recUserId  领取人id
   * @param fromUserId 本人id
   * @param channel    分享方式
   * @param shareId    分享id
   * @param categoryId 分类id
   */
  public void uploadCategoryShareStat(String recUserId, String fromUserId, Short channel, String shareId, String categoryId) {
    // Same fields as uploadPersonShareStat, plus categoryId.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("recUserId", recUserId);
    params.put("fromUserId", fromUserId);
    params.put("channel", channel);
    params.put("shareId", shareId);
    params.put("categoryId", categoryId);
    cleanNullParams(params);
    statApi.uploadCategoryShareStat(params).enqueue(new Callback<StatRestResponse.UploadCategoryShareStatResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadCategoryShareStatResponse> call,
          Response<StatRestResponse.UploadCategoryShareStatResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadCategoryShareStatResponse result = response.body();
          storeToken(result.token);
          dataBus.post(result);
        } else {
          dataBus.post(new StatRestResponse.UploadCategoryShareStatResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadCategoryShareStatResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadCategoryShareStatResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }


  /**
   * 发布主题网页
   *
   * @param fromUserId 本人id
   * @param channel    分享方式
   * @param shareId    分享id
   * @param themeId    主题id
   */
  public void uploadThemeShareStat(String fromUserId, Short channel, String shareId, int themeId) {
    // No recUserId is sent here. themeId is a primitive int, so it is boxed and always put into
    // the map.
    Map<String, Object> params = createPhoneInfoMap();
    params.put("fromUserId", fromUserId);
    params.put("channel", channel);
    params.put("shareId", shareId);
    params.put("themeId", themeId);
    cleanNullParams(params);
    statApi.uploadThemeShareStat(params).enqueue(new Callback<StatRestResponse.UploadThemeShareStatResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadThemeShareStatResponse> call,
          Response<StatRestResponse.UploadThemeShareStatResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadThemeShareStatResponse result = response.body();
          storeToken(result.token);
          dataBus.post(result);
        } else {
          dataBus.post(new StatRestResponse.UploadThemeShareStatResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadThemeShareStatResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadThemeShareStatResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Sends only the base entries and posts a ShareIncreaseResponse. getShareIncreaseCountSync below
   * calls the same endpoint.
   */
  public void getShareIncreaseCount() {
    Map<String, Object> params = createPhoneInfoMap();
    cleanNullParams(params);
    statApi.getShareIncreaseCount(params).enqueue(new Callback<StatRestResponse.ShareIncreaseResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.ShareIncreaseResponse> call,
          Response<StatRestResponse.ShareIncreaseResponse> response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
          storeToken(response.body().token);
          dataBus.post(response.body());
        } else {
          dataBus.post(new StatRestResponse.ShareIncreaseResponse(response.code()));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.ShareIncreaseResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.ShareIncreaseResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }

  /**
   * Blocks the calling thread until the reply arrives, because execute() is synchronous, so call
   * it from a background thread. It returns the response and posts nothing to dataBus.
   */
  public StatRestResponse.ShareIncreaseResponse getShareIncreaseCountSync() {
    Map<String, Object> params = createPhoneInfoMap();
    cleanNullParams(params);
    Call<StatRestResponse.ShareIncreaseResponse> responseCall = statApi.getShareIncreaseCount(params);
    try {
      Response<StatRestResponse.ShareIncreaseResponse> response = responseCall.execute();
      int code = response.code();
      // Same 200-only rule as the asynchronous calls; for example, a 401 returns
      // ShareIncreaseResponse(401).
      if (code == HttpURLConnection.HTTP_OK) {
        storeToken(response.body().token);
        return response.body();
      } else {
        return new StatRestResponse.ShareIncreaseResponse(code);
      }
    } catch (Exception e) {
      // Any exception, including an IOException from execute(), is logged and turned into a
      // NETWORK_ERROR response, so the method returns instead of throwing.
      LogUtil.e(e.getMessage());
      return new StatRestResponse.ShareIncreaseResponse(ResponseCode.NETWORK_ERROR);
    }
  }

  /**
   * Sends one data string and posts the reply as UploadScreenShotShareResponse.
   * uploadScreenShotShare posts the same type, so a subscriber to it receives results from both
   * methods.
   */
  public void uploadNew(String data) {
    Map<String, Object> params = createPhoneInfoMap();
    params.put("data", data);
    cleanNullParams(params);
    statApi.uploadNew(params).enqueue(new Callback<StatRestResponse.UploadScreenShotShareResponse>() {
      @Override
      public void onResponse(Call<StatRestResponse.UploadScreenShotShareResponse> call,
          Response<StatRestResponse.UploadScreenShotShareResponse> response) {
        int code = response.code();
        if (code == HttpURLConnection.HTTP_OK) {
          StatRestResponse.UploadScreenShotShareResponse screenShotShareResponse = response.body();
          storeToken(screenShotShareResponse.token);
          dataBus.post(screenShotShareResponse);
        } else {
          dataBus.post(new StatRestResponse.UploadScreenShotShareResponse(code));
        }
      }

      @Override
      public void onFailure(Call<StatRestResponse.UploadScreenShotShareResponse> call, Throwable t) {
        dataBus.post(new StatRestResponse.UploadScreenShotShareResponse(ResponseCode.NETWORK_ERROR));
      }
    });
  }


}
