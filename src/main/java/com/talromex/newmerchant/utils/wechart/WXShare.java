/*
 * Wraps a WeChat OpenSDK IWXAPI handle, built with the configured app id, and sends requests
 * through it: login authorization, local image and bitmap shares, web-link shares, mini-program
 * card shares and mini-program launches. Callers construct an instance, call register() before
 * sending, and unregister() when finished. The stored Context supplies toasts, string and mipmap
 * resources, and the layout inflater. The link and mini-program share methods load their thumbnail
 * on a new background thread and send from that thread, so they return before anything is sent.
 * For some mini-program share types, betterBitmap first renders the thumbnail into a layout with
 * price, title and countdown text.
 */
package com.talromex.newmerchant.utils.wechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.wxconfig.ConfigFactory;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.PhotoUtils;
import com.talromex.newmerchant.utils.ResourceUrlutil;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;

public class WXShare {

    /**
     * Created once in the constructor and final, so every request from this instance goes through
     * the same handle and app id.
     */
    private final IWXAPI api;
    /**
     * Also read from the background threads in shareUrl and shareMiniProgramObject to decode
     * fallback images from resources.
     */
    private final Context context;

    /**
     * Only creates the handle; registration is a separate step through register().
     */
    public WXShare(Context context) {
        api = WXAPIFactory.createWXAPI(context, ConfigFactory.getInstance().getConfig().getAppId());
        this.context = context;
    }

    /**
     * Registers the same app id the handle was created with and returns this, so construction and
     * registration can be chained in one expression.
     */
    public WXShare register() {
        this.api.registerApp(ConfigFactory.getInstance().getConfig().getAppId());
        return this;
    }

    /**
     * Any Exception from the SDK is printed and swallowed, so this call does not throw for
     * ordinary failures.
     */
    public void unregister() {
        try {
            this.api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否安装微信
     */
    public boolean wxIsInstalled(Context context) {
        if (api == null) {
            new WXShare(context);
        }
        // The answer comes from the SDK through this instance's api handle.
        return api.isWXAppInstalled();
    }

    // 微信授权
    public void getWXAuth(String auth_state) {
        // Requests the snsapi_userinfo scope; the caller's state value is carried with the request
        // so the authorization response can be matched to it.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = auth_state;
        api.sendReq(req);
    }

    /**
     * 分享图片到微信
     *
     * @param flag   0:分享到聊天界面 ，1:分享到朋友圈
     */
    public void sharePictureToWeiXin(String description, String imgurl, int flag) {
        // imgurl is treated as a local file path; when no file exists there, a long toast is shown
        // and nothing is sent.
        File file = new File(imgurl);
        if (!file.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap bmp = BitmapFactory.decodeFile(imgurl);
        shareBitmapToWeiXin(description, bmp, flag);
    }

    /**
     * 分享bitmap到微信
     *
     * @param flag 0:分享到聊天界面 ，1:分享到朋友圈
     */
    public void shareBitmapToWeiXin(String description, Bitmap bmp, int flag) {
        // The image object wraps the given bitmap, and the description becomes the message title.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = description;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 20, 20, true);
        // The caller's bitmap is recycled here, so callers must not draw or reuse it after this
        // method returns.
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only flag 0 selects the chat scene; every other value, for example 1 or 2, selects the
        // timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                .WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享链接
     * <p>
     * 微信分享url
     */

    public WXShare shareUrl(final int flag, final Context context, final String url, final String imageUrl, final String title, final String descroption) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descroption;

        // The thumbnail is downloaded on a new thread because Android rejects network access on
        // the main thread; shareUrl returns this at once, and the send happens later on that
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An invalid imageUrl or any exception during download falls back to the
                // standard_logo resource. When findResource returns false, no thumbnail is set at
                // all and the link is sent without one.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl) == true) {

                            Bitmap bmp = BitmapFactory.decodeStream(new URL(imageUrl)
                                    .openStream());
                            // Scaled to exactly 100x100 whatever the source proportions, and the
                            // full-size download is recycled once the thumbnail exists.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                            bmp.recycle();
                            byte[] bytes = Utils.bmpToByteArray(thumbBmp, true);
                            msg.thumbData = bytes;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.standard_logo);
                        msg.setThumbImage(thumb);
                    }

                } else {
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.standard_logo);
                    msg.setThumbImage(thumb);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Same scene rule as shareBitmapToWeiXin: flag 0 is chat, anything else is
                // timeline.
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                        .WXSceneTimeline;
                api.sendReq(req);
            }
        }).start();

        return this;

    }


    /**
     * 分享商品小程序，不带广告信息
     *
     * @param shareType 分享类型
     * @param path      微信小程序页面路径
     * @param imageUrl  微信小程序显示以及使用的图片
     */
    public WXShare shareMiniProgramObject(final Constant.ShareType shareType, final String path,
                                          final String imageUrl, boolean isAddImage) {
        // Delegates with zero price, empty title, null endDate and empty shareTitle. A null
        // endDate hides the countdown if a composed image is built, and an empty shareTitle keeps
        // the type's default title.
        return shareMiniProgramObject(shareType, path, imageUrl, isAddImage, BigDecimal.ZERO, "", null, "");
    }

    /**
     * 分享商品小程序，带广告信息
     *
     * @param shareType   分享类型
     * @param path        微信小程序页面路径
     * @param imageUrl    微信小程序显示以及使用的图片
     * @param isAddImage  false不需要合成广告图
     * @param price       广告副标题数据
     * @param title       广告标题
     * @param endDate     倒计时结束时间
     * @param shareTitle  如果有shareTitle就用shareTitle
     */
    public WXShare shareMiniProgramObject(final Constant.ShareType shareType, final String path,
                                          final String imageUrl, boolean isAddImage, final BigDecimal price, final String title, final Date
                                                  endDate, final String shareTitle) {

        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = ConfigFactory.getInstance().getConfig().getMiniProjectId(); // 小程序原始id
        miniProgramObj.path = path;

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // newmember is the fallback image when the switch below does not assign one.
        int launcher = R.mipmap.newmember;

        // shareType must be non-null, since switching on a null enum throws NullPointerException.
        // Each listed case sets the title, description and fallback image; the default case leaves
        // title and description unset.
        switch (shareType) {
            case secondkill:
                msg.title = context.getString(R.string.second_kill_title);
                msg.description = context.getString(R.string.second_kill_message);
                launcher = R.mipmap.example_second_kill;
                break;
            case advanceSell:
                // 设置特定项目的标题内容
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.wxsh)) {
                    msg.title = context.getString(R.string.advance_sell_title_wen_xian);
                    msg.description = context.getString(R.string.advance_sell_message_wen_xian);
                } else {
                    msg.title = context.getString(R.string.advance_sell_title);
                    msg.description = context.getString(R.string.advance_sell_message);
                }
                launcher = R.mipmap.example_second_kill;
                break;
            case group:
                // 设置特定项目的标题内容
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.wxsh)) {
                    msg.title = context.getString(R.string.group_title_wen_xian);
                    msg.description = context.getString(R.string.group_message_wen_xian);
                } else {
                    msg.title = context.getString(R.string.group_title);
                    msg.description = context.getString(R.string.group_message);
                }
                launcher = R.mipmap.example_group;
                break;
            case coupon:
                msg.title = context.getString(R.string.coupon_title);
                msg.description = context.getString(R.string.coupon_message);
                launcher = R.mipmap.example_coupon;
                break;
            case giftCard:
                msg.title = context.getString(R.string.gift_card_title);
                msg.description = context.getString(R.string.gift_card_message);
                launcher = R.mipmap.gift_card_share;
                break;
            case leadergood:
                msg.title = context.getString(R.string.leader_good_title);
                msg.description = context.getString(R.string.leader_good_message);
                launcher = R.mipmap.example_second_kill;
                break;
            case newmember:
                msg.title = context.getString(R.string.new_member_title);
                msg.description = context.getString(R.string.new_member_message);
                launcher = R.mipmap.newmember;
                break;
            default:
                break;
        }

        // A non-empty shareTitle replaces only the title; the type's description is kept.
        if (StringUtils.isNotEmpty(shareTitle)) {
            msg.title = shareTitle;
        }

        // The anonymous Runnable can only capture effectively final locals, and launcher is
        // reassigned in the switch, so its final value is copied here.
        final int finalLauncher = launcher;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Records whether the bitmap came from the network rather than from the fallback
                // resource.
                boolean isUrlImage = false;
                Bitmap bitmap = null;
                // When findResource returns false, bitmap stays null and isUrlImage stays false.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl) == true) {
                            bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                            isUrlImage = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(context.getResources(), finalLauncher);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), finalLauncher);
                }

                // A leadergood share is sent only with a downloaded image; otherwise the thread
                // ends without sending anything and without notifying the caller.
                if (shareType == Constant.ShareType.leadergood && !isUrlImage) {
                    return;
                }

                // Composition happens only when isAddImage is true and the type is one of these
                // four. A leadergood share that reaches this point always has a downloaded image.
                if (isAddImage && shareType != null && (shareType == Constant.ShareType.secondkill ||
                        shareType == Constant.ShareType.group || shareType == Constant.ShareType.advanceSell ||
                        shareType == Constant.ShareType.leadergood)) {
                    bitmap = betterBitmap(bitmap, shareType, price, title, endDate);
                }

                // bitmap使用有大小限制
                msg.thumbData = PhotoUtils.compressBitmapToByteArray(bitmap, 100);
                // Mini-program cards always go to the chat scene, regardless of any flag. The
                // transaction id is "webpage" followed by the current time in milliseconds.
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
        return this;
    }


    // 这里实现对于分享拼团消息图片的处理
    public Bitmap betterBitmap(Bitmap bitmap, Constant.ShareType shareType, BigDecimal price, String title, Date endDate) {

        // 初始化图片，以保证其清晰度
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with no parent and never attached to a window, so the view is measured and laid
        // out by hand before it is drawn.
        View view = factory.inflate(R.layout.add_share_layout, null);
        ImageView img_bg = (ImageView) view.findViewById(R.id.img_bg);
        TextView txt_price_type = (TextView) view.findViewById(R.id.txt_price_type);
        TextView txt_price = (TextView) view.findViewById(R.id.txt_price);
        TextView txt_title_bottom = (TextView) view.findViewById(R.id.txt_title_bottom);
        LinearLayout layout_countdown = (LinearLayout) view.findViewById(R.id.layout_countdown);
        TextView txt_countdown_1 = (TextView) view.findViewById(R.id.txt_countdown_1);
        TextView txt_countdown_hour = (TextView) view.findViewById(R.id.txt_countdown_hour);
        TextView txt_countdown_minute = (TextView) view.findViewById(R.id.txt_countdown_minute);
        TextView txt_countdown_second = (TextView) view.findViewById(R.id.txt_countdown_second);
        img_bg.setImageBitmap(bitmap);
        // secondkill, group and advanceSell get their own price labels; any other non-null type,
        // including leadergood, gets the retail label. A null type keeps the layout's own text.
        if (shareType != null) {
            switch (shareType) {
                case secondkill:
                    txt_price_type.setText("秒杀价：");
                    break;
                case group:
                    txt_price_type.setText("拼团价：");
                    break;
                case advanceSell:
                    txt_price_type.setText("预售价：");
                    break;
                default:
                    txt_price_type.setText("零售价：");
                    break;
            }
        }
        // A null price is shown as "0.00"; otherwise the text comes from BigDecimalUtils.forMate.
        txt_price.setText(price == null ? "0.00" : BigDecimalUtils.forMate(price).toString());
        txt_title_bottom.setText(title);

        if (endDate != null) {
            layout_countdown.setVisibility(View.VISIBLE);
            long uptodate = new Date().getTime();
            // Remaining time in whole seconds. For example, an end time 90,061,000 ms from now
            // gives 90061. A value of zero or less hides the countdown.
            long countdowntime = (endDate.getTime() - uptodate) / 1000;
            if (countdowntime > 0) {

                String time = DateUtil.formatLongToTimeStr(countdowntime);
                // The first three colon-separated parts fill hour, minute and second. Fewer parts
                // leave the remaining fields at their layout text, and extra parts are ignored.
                String[] times = time.split(":");
                for (int i = 0; i < times.length; i++) {
                    if (i == 0) {
                        txt_countdown_hour.setText(times[0]);
                    }
                    if (i == 1) {
                        txt_countdown_minute.setText(times[1]);
                    }
                    if (i == 2) {
                        txt_countdown_second.setText(times[2]);
                    }
                }
            } else {
                layout_countdown.setVisibility(View.GONE);
            }

        } else {
            layout_countdown.setVisibility(View.GONE);
        }

        // Draws the view at exactly 750x600 pixels through its drawing cache. The returned bitmap
        // is that cache, held by the view.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap1 = view.getDrawingCache();
        return bitmap1;
    }


    
    /**
     * 跳转拼团秒杀小程序
     */
    public void startMiNiProject(String productId, Constant.ShareType shareType) {
        // A launch request for the configured mini program. shareType must be non-null for the
        // switch below.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        req.userName = ConfigFactory.getInstance().getConfig().getMiniProjectId(); // 填小程序原始id
        // 需要带上路由
        switch (shareType) {
            case group:
                req.path = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s", productId, shareType
                        .toString());
                break;
            case secondkill:
                req.path = "pages/mallModule/activity/seckill/seckill"; //跳转到对应的小程序的秒杀首页
                break;
        }

        api.sendReq(req);
    }


    /**
     * 跳转到提现小程序
     */
    public void startTiXianMiNiProject(String mobile) {
        // The request is sent only when COMPANY_CODE is non-empty; otherwise the method returns
        // without any request or feedback. mobile is appended to the query as given.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        if (StringUtils.isNotEmpty(Constant.COMPANY_CODE)) {
            req.path = "pages/index/index" + "?mobile=" + mobile + "&tenantId=" + Constant.COMPANY_CODE;
            api.sendReq(req);
        }
    }


    /**
     * Lets other code use the same handle that register() registered.
     */
    public IWXAPI getApi() {
        return api;
    }

    /**
     * Prefixes the current time in milliseconds with type, for example "webpage" followed by the
     * digits; a null type yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }


}
