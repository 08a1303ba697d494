/*
 * Wraps IUserApi calls as Flowables that go through io_main_checkerr and are then mapped to each
 * BaseResponse's data. After login or offline login, it fetches the current user's info into
 * AuthDataHolder.selfUserInfo, and that fetch also stores encryptUserUuid. Lookups by encrypted id
 * are cached in eUserMap. eUserLoadSet blocks duplicate requests while one is pending. Each loaded
 * user is published on userProcessor, so callers that got null can pick up the result later.
 */
package com.service.user

import com.lorrevan.RxUtils.io_main_checkerr
import com.lorrevan.errholder.EmptySubscriber
import com.service.BaseService
import com.service.auth.AuthDataHolder
import com.service.comm.model.EUserUuid
import com.service.comm.model.ObjectUuid
import com.service.comm.model.UserUuid
import com.service.user.model.FaceParamRest
import com.service.user.model.FollowStatus
import com.service.user.model.OrderNoRest
import com.service.user.model.RQUserInfo
import com.service.user.model.RQDorneLorInfo

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import unnamed.HttpManager

object UserService : BaseService() {

    /**
     * Built once, when the object is first accessed, from the shared Retrofit instance.
     */
    private val userApi = HttpManager.retrofit.create(IUserApi::class.java)

    override fun onInit() {
        super.onInit()
    }

    override fun onLogin() {
        super.onLogin()
        refreshSelfUser()
    }

    override fun onOfflineLogin() {
        super.onOfflineLogin()
        refreshSelfUser()
    }

    /**
     * Fire-and-forget: the subscription is not kept, so this request cannot be cancelled here.
     */
    fun refreshSelfUser() {
        rxGetMyUserInfo().subscribe(EmptySubscriber {
            AuthDataHolder.selfUserInfo = it
        })
    }

    /**
     * Keyed by the response's encryptUserUuid but looked up by the requested id, so the two must
     * match for a later hit.
     */
    private val eUserMap = HashMap<String, RQUserInfo>()
    /**
     * Ids with a request in flight; removed on success or error, so a failed id can be requested
     * again.
     */
    private val eUserLoadSet = HashSet<String>()

    val userProcessor = PublishProcessor.create<RQUserInfo>()

    /**
     * Returns the cached user, or null on a miss while it starts at most one request per id. For
     * example, two calls for "a" before the reply both return null, but only the first sends a
     * request.
     */
    fun getCacheEUserInfo(eUserId: String): RQUserInfo? {
        val realEUserInfo = eUserMap.get(eUserId)
        if (realEUserInfo == null) {
            if (eUserLoadSet.contains(eUserId)) {
                return null
            }
            eUserLoadSet.add(eUserId)
            rxGetEUserInfo(EUserUuid(eUserId)).subscribe({
                eUserMap.put(it.encryptUserUuid, it)
                userProcessor.onNext(it)
                eUserLoadSet.remove(eUserId)
            }, {
                eUserLoadSet.remove(eUserId)
            })
        }
        return realEUserInfo
    }

    fun rxGetUserInfo(uuid: UserUuid): Flowable<RQUserInfo> {
        return userApi.rxGetUserInfo(uuid)
            .compose(io_main_checkerr(true))
            .map { it.data }
    }

    fun rxGetEUserInfo(uuid: EUserUuid): Flowable<RQUserInfo> {
        return userApi.rxGetEUserInfo(uuid)
            .compose(io_main_checkerr(true))
            .map {
                it.data
            }
    }

    fun rxGetMyUserInfo(): Flowable<RQUserInfo> {
        return userApi.rxGetMyUserInfo()
            .compose(io_main_checkerr(true))
            .map {
                // Side effect inside map: stores the current user's encrypted id whenever data is
                // present.
                it.data?.let { AuthDataHolder.encryptUserUuid = it.encryptUserUuid }
                it.data
            }
    }

    fun rxFollow(uuid: ObjectUuid): Flowable<FollowStatus> {
        return userApi.rxFollow(uuid)
            .compose(io_main_checkerr(false))
            .map {
                it.data
            }
    }

    fun rxUnFollow(uuid: ObjectUuid): Flowable<FollowStatus> {
        return userApi.rxUnFollow(uuid)
            .compose(io_main_checkerr(false))
            .map {
                it.data
            }
    }

    fun rxFaceidParam(body: FaceParamRest): Flowable<RQDorneLorInfo> {
        return userApi.rxFaceidParam(body)
            .compose(io_main_checkerr(true))
            .map { it.data }
    }

    /**
     * Any response that passes io_main_checkerr becomes true.
     */
    fun rxQueryFaceidAuthResult(body: OrderNoRest): Flowable<Boolean> {
        return userApi.rxQueryFaceidAuthResult(body)
            .compose(io_main_checkerr(false))
            .map { true }
    }
}
