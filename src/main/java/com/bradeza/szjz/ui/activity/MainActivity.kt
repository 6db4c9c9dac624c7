/*
 * Hosts a two-tab screen (home and mine) that swaps fragments inside one container, loads a
 * circular centre logo from the view model, asks the user to enable notifications when they are
 * off, and starts location updates that write coordinates into MyApplication. onCreate has to
 * assign both fragment fields before the first replaceFragment call or any tab click, because
 * replaceFragment compares its argument against both. currFragment records the visible tab, and
 * the click handlers use it to ignore a tap on the tab already shown. Exiting needs two back
 * presses within 2000 ms.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityMainBinding
import com.bradeza.szjz.ui.fragment.MainFragment
import com.bradeza.szjz.ui.fragment.MineFragment
import com.bradeza.szjz.ui.vm.MainActivityVM
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.LocationUtils
import com.bradeza.szjz.utils.NotificationUtils
import com.bradeza.szjz.utils.StatusBarUtils

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var mViewModel: MainActivityVM
    private lateinit var mainFragment: MainFragment
    private lateinit var mineFragment: MineFragment
    /**
     * 0 is the home tab and 1 is the mine tab; it starts at 0 to match the initial
     * replaceFragment(mainFragment) call.
     */
    private var currFragment = 0
    private val fragmentManager = supportFragmentManager
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast instead of exiting.
     */
    private var firstTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProviders.of(this).get(MainActivityVM::class.java)
        mViewModel.getLogoData(this)
        mViewModel.logoData.observe(this) {
            // Until the URL loads, and also when it fails, the bundled bottom-centre image is
            // shown, cropped to a circle like the loaded logo.
            Glide.with(binding.centerLogo)
                .load(it.result?.previewUrl)
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                        .error(R.drawable.main_bottom_center)
                        .placeholder(R.drawable.main_bottom_center)
                )
                .into(binding.centerLogo)
        }
        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }

        //检查通知
        if (!NotificationUtils.isNotificationEnabled(this)) {
            DialogUtils.showNoticeDialog(this) {
                NotificationUtils.gotoSet(this)
            }
        }

        // After a recreation the fragment manager has put back the tabs it held; those are reused,
        // so no second copy is added over them.
        mainFragment = fragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull() ?: MainFragment()
        mineFragment = fragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() ?: MineFragment()

        replaceFragment(mainFragment)

        binding.home.setOnClickListener {
            if (currFragment == 0) return@setOnClickListener
            binding.home.setBackgroundResource(R.drawable.main_bottom_btn_blue)
            binding.mine.setBackgroundResource(0)

            binding.mineImg.setImageResource(R.drawable.main_mine_uncheck_img)
            binding.homeImg.setImageResource(R.drawable.main_home_check_img)
            replaceFragment(mainFragment)
            currFragment = 0
        }
        binding.mine.setOnClickListener {
            if (currFragment == 1) return@setOnClickListener
            currFragment = 1
            binding.home.setBackgroundResource(0)
            binding.mine.setBackgroundResource(R.drawable.main_bottom_btn_blue)

            binding.mineImg.setImageResource(R.drawable.main_mine_check_img)
            binding.homeImg.setImageResource(R.drawable.main_home_uncheck_img)
            replaceFragment(mineFragment)
        }
        //开始接收定位信息
        val locationUtils = LocationUtils.getInstance(this)
        locationUtils.start()
        locationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
            override fun onGetAddress(ad: Address?) {
            }

            // The coordinates are stored as strings in MyApplication so other code can read the
            // latest position; onGetAddress ignores addresses.
            override fun onGetLocation(lat: Double, lon: Double) {
                MyApplication.lon = lon.toString()
                MyApplication.latu = lat.toString()
                Log.e("qs", "onGetLocation: ${MyApplication.lon},${MyApplication.latu}", )

            }

        })

    }

    /**
     * Moving to mine removes mainFragment, while moving back to home only hides mineFragment, so
     * only the mine tab keeps its instance added. For example, home→mine removes main and adds
     * mine; mine→home hides mine and adds main again; a second home→mine removes main and shows
     * the already-added mine.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        if (fragment == mineFragment) {
            transaction.remove(mainFragment)
        }
        if (fragment == mainFragment) {
            if (mineFragment.isAdded) {
                transaction.hide(mineFragment)
            }
        }
        // A fragment that is not yet added is committed with commitAllowingStateLoss. An
        // already-added fragment is shown with a plain commit, which throws if it runs after the
        // activity state was saved.
        if (!fragment.isAdded) {
            transaction.add(R.id.activity_main_fragment, fragment)
            transaction.commitAllowingStateLoss()
        } else {
            transaction.show(fragment).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // With the first press at t, a press at t+1500 exits, while a press at t+2500 shows the
        // toast again and restarts the window from that moment.
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            firstTime = secondTime
        } else {
            MyApplication.instance.exitActivity()
            finish()
        }
    }

    private fun changeLoadState(loadState: LoadState) {

    }


}
