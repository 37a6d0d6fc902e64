/*
 * Holds static access points for the app's local database sources and REST sources, plus one call
 * that resets the database-side caches tied to the user. Each getter passes the caller's
 * Application straight to that source's own static factory, and DataCenter keeps no state of its
 * own. Callers get every source through here, so the instance they receive is whatever the factory
 * has cached at that moment. After cleanUserinfo runs, the next database getter call builds a
 * fresh source.
 */
package com.zalteria.model;

import android.app.Application;

import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.CouponRestSource;
import com.zalteria.model.rest.DomRestSource;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.FunCoinRestSource;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.JdRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MarktagsRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.PayRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.PrivateInfoRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.TagRestSource;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.UserRestSource;

public class DataCenter {

	/**
	 * user
	 */
	public static void cleanUserinfo() {
		// In the three sources shown here, each clean call only sets the cached static instance to
		// null and deletes no rows. The next getter call builds a new instance from the
		// Application passed in. The four calls are independent, so their order does not matter.
		MarkReadRecordSyncDbSource.cleanMarkrRecordDbSource();
		MarkShowRecordSyncDbSource.cleanMarkrRecordDbSource();
		UserDbSource.cleanUserDbSource();
		TagDbSource.cleanTagDbSource();
	}

	/**
	 * The database factories catch any exception thrown while the source is built and then return
	 * the cached field. If the very first build fails, the caller gets null, so callers should
	 * expect a null result here.
	 */
	public static UserDbSource getUserDbSource(Application application) {
		return UserDbSource.getUserDbSourceInstance(application);
	}

	/**
	 * Returns the show-record source. Its factory is synchronized, unlike the read-record factory
	 * below, so concurrent first calls here share one instance.
	 */
	public static MarkShowRecordSyncDbSource getMarkrRecordSyncDbSource(Application application) {
		return MarkShowRecordSyncDbSource.getMarkrRecordSyncDbSourceInstance(application);
	}

	/**
	 * The read-record factory is not synchronized. Two threads calling it at the same time before
	 * an instance exists can each build their own source.
	 */
	public static MarkReadRecordSyncDbSource getMarkReadRecordSyncDbSource(Application application) {
		return MarkReadRecordSyncDbSource.getMarkReadRecordSyncDbSourceInstance(application);
	}

	public static TagDbSource getTagDbSource(Application application) {
		return TagDbSource.getTagDbSourceInstance(application);
	}

	/**
	 * category
	 */
	public static CategoryRestSource getCategoryRestSource(Application application) {
		// Like every getter below, this only forwards the Application to the REST source's static
		// factory and returns the result unchanged.
		return CategoryRestSource.getCategoryRestSourceInstance(application);
	}

	/**
	 * mark
	 */
	public static MarkRestSource getMarkRestSource(Application application) {
		return MarkRestSource.getMarkRestSourceInstance(application);
	}

	public static MarktagsRestSource getMarktagsRestSource(Application application) {
		return MarktagsRestSource.getMarktagsRestSourceInstance(application);
	}

	/**
	 * user
	 */
	public static UserRestSource getUserRestSource(Application application) {
		return UserRestSource.getUserRestSourceInstance(application);
	}

	/**
	 * notice
	 */
	public static NoticeRestSource getNoticeRestSource(Application application) {
		return NoticeRestSource.getNoticeRestSourceInstance(application);
	}

	/**
	 * stat
	 */
	public static StatRestSource getStatRestSource(Application application) {
		return StatRestSource.getStatRestSourceInstance(application);
	}

	/**
	 * source
	 */
	public static SourceRestSource getSourceRestSource(Application application) {
		return SourceRestSource.getSourceRestSourceInstance(application);
	}

	/**
	 * tag
	 */
	public static TagRestSource getTagRestSource(Application application) {
		return TagRestSource.getTagRestSourceInstance(application);
	}

	/**
	 * follow
	 */
	public static FollowRestSource getFollowRestSource(Application application) {
		return FollowRestSource.getFollowRestSourceInstance(application);
	}

	public static SnsRestSource getSnsRestSource(Application application) {
		return SnsRestSource.getSnsRestSourceInstance(application);
	}

	public static FunCoinRestSource getFunCoinRestSource(Application application) {
		return FunCoinRestSource.getFunCoinRestSourceInstance(application);
	}

	public static PocketRestSource getPocketRestSource(Application application) {
		return PocketRestSource.getPocketRestSourceInstance(application);
	}

	public static DomRestSource getDomRestSource(Application application) {
		return DomRestSource.getDomRestSourceInstance(application);
	}

	public static TbkRestSource getTbkRestSource(Application application) {
		return TbkRestSource.getTbkRestSourceInstance(application);
	}

	public static GoodsRestSource getGoodsRestSource(Application application) {
		return GoodsRestSource.getGoodsRestSourceInstance(application);
	}

	public static CouponRestSource getCouponRestSource(Application application) {
		// The coupon source's factory is named getCouponRestSource, without the Instance suffix
		// the other factories use. This wrapper still only delegates to it.
		return CouponRestSource.getCouponRestSource(application);
	}

	public static MeiwuRestSource getMeiwuRestSource(Application application) {
		return MeiwuRestSource.getMeiwuRestSourceInstance(application);
	}


	public static PopupRestSource getPopupRestSource(Application application){
		return PopupRestSource.getPopupRestSourceInstance(application);
	}

	public static PayRestSource getPayRestSource(Application application){
		return PayRestSource.getPayRestSourceInstance(application);
	}


	/**
	 * The wrapper name differs from the JdRestSource class it returns, so callers look it up under
	 * getJingdongRestSource.
	 */
	public static JdRestSource getJingdongRestSource(Application application){
		return JdRestSource.getJdRestSourceInstance(application);
	}

	/**
	 * Only this getter and the one below carry the Instance suffix in the wrapper name. Their
	 * behaviour matches the other getters.
	 */
	public static PrivateInfoRestSource getPrivateInfoRestSourceInstance(Application application){
        return PrivateInfoRestSource.getPrivateInfoRestSourceInstance(application);
    }


	public static DynamicRestSource getDynamicRestSourceInstance(Application application){
        return DynamicRestSource.getDynamicRestSourceInstance(application);
    }
}
