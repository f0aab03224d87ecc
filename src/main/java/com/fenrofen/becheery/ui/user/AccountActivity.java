/*
 * Account settings screen showing the avatar, nickname, sex and birthday read from UserInfoUtil's
 * cached user info. Each row opens its own editor: the gallery picker for the avatar, a wheel
 * popup for birthday or sex, and a routed screen for the nickname. Avatar changes take two steps:
 * the picked image is uploaded first, and the returned url is then sent through postAccount. Each
 * postAccount call updates the profile, fetches fresh user info, saves it, posts an
 * AccountRefreshEvent and reloads the views. loadUserInfo must have run before the birthday or sex
 * rows are clicked, because those handlers read the user field.
 */
package com.fenrofen.becheery.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.utils.DeviceUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.BirthdayWheelPop;
import com.fenrofen.becheery.ui.dialog.SingleWheelPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.RandomUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.GlideEngine;

import common.widget.toast.ToastUtils;

import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 账号设置
 */
@Route(
		path = "/becheery/accountInfo",
		extras = RouterExtras.EXTRA_LOGIN
)
public class AccountActivity
		extends BaseIBarActivity
{
	@BindView(R.id.img_avatar)
	CircleImageView imgAvatar;
	@BindView(R.id.tv_nick)
	TextView tvNick;
	@BindView(R.id.tv_sex)
	TextView tvSex;
	@BindView(R.id.tv_birth)
	TextView tvBirth;
	/**
	 * Both popups are created lazily on the first click and reused afterwards.
	 */
	private BirthdayWheelPop birthdayPop;
	private SingleWheelPop sexPop;
	/**
	 * Snapshot set by loadUserInfo. The click handlers read its birthday and sex index, and
	 * postAccount sends its user id as uid.
	 */
	private UserInfoDTO user;

	/**
	 * Passes -1 for gender and a null avatar, so the request carries only uid and birthday.
	 */
	private void updateBirthday(String birth)
	{
		postAccount(-1, birth, null);
	}

	/**
	 * genderName is not used. The wheel index is passed as is, and postAccount maps it to the
	 * server's code.
	 */
	private void updateGender(int gender, String genderName)
	{
		postAccount(gender, null, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 109 is the request code used when the nickname editor is
		// opened, so a reload shows the new nickname.
		if (resultCode == RESULT_OK && requestCode == 109)
		{
			loadUserInfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// Binding must follow setContentView, and loadUserInfo must follow binding, because it
		// writes into the bound views.
		ButterKnife.bind(this);
		initTitle();
		loadUserInfo();
	}

	@Override
	protected void onResume()
	{
		EventUtil.postViewTraceEvent(this, "bp0027");
		super.onResume();
	}

	@OnClick({ R.id.ll_avatar, R.id.ll_nick, R.id.ll_sex, R.id.ll_birth })
	@SingleClick
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.ll_avatar:
				// Opens the gallery for a single image, with a circular dimmed crop overlay and
				// rotation and scaling enabled.
				PictureSelector.create(AccountActivity.this)
						.openGallery(PictureMimeType.ofImage())
						.imageEngine(GlideEngine.createGlideEngine())
						.isAndroidQTransform(true)
						.selectionMode(PictureConfig.SINGLE)
						.circleDimmedLayer(true)
						.rotateEnabled(true)
						.scaleEnabled(true)
						.showCropFrame(true).forResult(new OnResultCallbackListener<LocalMedia>()
				{
					@Override
					public void onCancel() { }

					@Override
					public void onResult(List<LocalMedia> result)
					{
						// A null or empty result is ignored. Only the first item is used, since
						// selection is single.
						if (result != null && !result.isEmpty())
						{
							boolean androidQ = DeviceUtils.isAtLeastAndroidQ();
							LocalMedia media = result.get(0);
							String path;
							// On Android Q and later, the transformed copy path is used, because
							// isAndroidQTransform(true) was requested. Older versions use the real
							// file path.
							if (androidQ)
							{
								path = media.getAndroidQToPath();
							}
							else
							{
								path = media.getRealPath();
							}
							// The upload name is the current millisecond count followed by five
							// random characters.
							postOssImage(path, System.currentTimeMillis() + RandomUtil.buildRandomString(5));
						}
					}
				});
				break;
			case R.id.ll_birth:
				if (birthdayPop == null)
				{
					birthdayPop = new BirthdayWheelPop(this);
				}
				birthdayPop.show();
				// Seeds the wheel from the cached birthday. The listener is set again on every
				// click, each time to the same update call.
				birthdayPop.initPreDate(user.getBirthday());
				birthdayPop.setOnWheelSelectListener(birth -> {
					updateBirthday(birth);
				});
				break;
			case R.id.ll_nick:
				// Request code 109 is the one onActivityResult checks before reloading the user
				// info.
				ARouter.getInstance().build("/becheery/modifyContent")
						.navigation(this, 109);
				break;
			case R.id.ll_sex:
				if (sexPop == null)
				{
					sexPop = new SingleWheelPop(this, getResources().getStringArray(R.array.label_pick_sex));
				}
				sexPop.show();
				// Maps the stored sex index to a wheel row: 2 to row 0, 1 to row 1, 0 to row 2.
				// Any other value leaves the wheel where it was. postAccount applies the inverse
				// table, so picking the preselected row sends back the same number; for example,
				// index 2 shows row 0, and row 0 sends gender 2.
				if (user.getSexIndex() == 2)
				{
					sexPop.initWheelIndex(0);
				}
				else if (user.getSexIndex() == 1)
				{
					sexPop.initWheelIndex(1);
				}
				else if (user.getSexIndex() == 0)
				{
					sexPop.initWheelIndex(2);
				}
				sexPop.setOnWheelSelectListener((gender, genderName) -> {
					updateGender(gender, genderName);
				});
				break;
			default:
				break;
		}
	}

	/**
	 * Uploads the file as form field "file", with route android/avatar/<name>. On success,
	 * onImageUploaded forwards the returned url. On failure, only a fixed toast appears and the
	 * profile is left untouched. Results arrive on the main thread and are bound to this
	 * activity's lifecycle by RxLife.
	 */
	final void postOssImage(String path, String name)
	{
		RxHttp.postEncryptForm("n6/image/upload")
				.addFile("file", path)
				.add("route", "android/avatar/" + name)
				.asResponse(Map.class)
				.to(com.rxjava.rxlife.RxLife.toMain(this))
				.subscribe(map -> onImageUploaded(map), (OnError) errorInfo -> ToastUtils.show("上传图片失败"));
	}

	/**
	 * The third argument of each add is a condition, so a key is sent only when it holds. For
	 * example, an avatar update sends just uid and avatar. Gender rows map as 0 to 2, 1 to 1 and 2
	 * to 0. getUserInfo is requested only after the update succeeds, on the thread that delivered
	 * the update response. A failure in either step shows the server's error message.
	 */
	private void postAccount(int gender, String birth, String avatar)
	{
		// 选择器下标转换为服务端性别编码，-1 表示不修改性别
		RxHttp.postEncryptJson("n3/user/updateUserExtend")
				.add("uid", user.getUserId())
				.add("gender", gender == 0 ? 2 : (gender == 1 ? 1 : 0), gender > -1)
				.add("birthday", birth, !TextUtils.isEmpty(birth))
				.add("avatar", avatar, !TextUtils.isEmpty(avatar))
				.asResponse(Object.class)
				.flatMap(obj -> RxHttp.postEncryptJson("n3/user/getUserInfo")
						.subscribeOnCurrent()
						.asResponse(UserInfoDTO.class))
				.to(com.rxjava.rxlife.RxLife.toMain(this))
				.subscribe(userInfoDTO -> onUserInfoUpdated(userInfoDTO),
						(OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
	}

	private void initTitle()
	{
		TitlebarUtil.setBack(this);
		TitlebarUtil.setTitle(this, "设置");
	}

	/**
	 * Overwrites the user field with the cached info and refreshes all four views. The default
	 * avatar drawable is passed along with the avatar url.
	 */
	private void loadUserInfo()
	{
		user = UserInfoUtil.getUserInfo();
		ImageUtil.getInstance()
				.loadNormalImage(this, user.getAvatar(), imgAvatar, R.drawable.ic_default_avatar);
		tvNick.setText(user.getNickname());
		tvSex.setText(user.getSex());
		tvBirth.setText(user.getBirthday());
	}

	/**
	 * Casts the "url" entry to String. If that value is null or empty, postAccount sends no avatar
	 * key.
	 */
	private void onImageUploaded(Map map)
			throws Throwable
	{
		postAccount(-1, null, (String) map.get("url"));
	}

	/**
	 * The dto is saved before the event and the reload, because loadUserInfo reads from
	 * UserInfoUtil and would otherwise show the old values.
	 */
	private void onUserInfoUpdated(UserInfoDTO dto)
			throws Throwable
	{
		ToastUtils.show("修改成功");
		UserInfoUtil.saveUserInfo(dto);
		org.greenrobot.eventbus.EventBus.getDefault()
				.post(new AccountRefreshEvent());
		loadUserInfo();
	}
}
