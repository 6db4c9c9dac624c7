/*
 * Lists the projects the user can enter and turns the chosen one into a tenant-scoped login that
 * ends on the right screen. The mobile, userName and token intent extras are read first, and
 * getTant loads the list into the adapter. Tapping a row marks it, and submit saves that row and
 * asks the view model for a token. Each LiveData result then starts the next step: a non-empty
 * token is saved and triggers the person lookup, and that lookup's approval status picks the next
 * activity. The loading state shows or hides a progress dialog throughout.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.TantList
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityTantBinding
import com.bradeza.szjz.databinding.LayoutEmptyBinding
import com.bradeza.szjz.dto.TokenDto
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.TantActivityVM
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import java.io.Serializable

/**
 * 项目选择页面
 */
class TantActivity : AppCompatActivity() {
    private lateinit var mViewModel: TantActivityVM
    private lateinit var binding:ActivityTantBinding
    var tenantAdapter: BaseQuickAdapter<TantList, BaseViewHolder>? = null
    /**
     * Adapter index of the selected row, or -1 when nothing is chosen; set by row clicks and read
     * by convert and the submit check.
     */
    var defItem=-1
    var mobile=""
    var userName=""
    var token = ""
    var bean:MutableList<TantList> = ArrayList<TantList>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityTantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text = "项目选择"
        if (intent!=null){
            // These extras must be in place before getTant at the end of onCreate, which sends
            // token and mobile.
            mobile = intent.getStringExtra("mobile").toString()
            userName = intent.getStringExtra("userName").toString()
            token = intent.getStringExtra("token").toString()
        }
        initAdapter()
        mViewModel = ViewModelProviders.of(this)[TantActivityVM::class.java]
        mViewModel.data1.observe(this){
            // setList replaces the rows; an empty list makes the adapter show the empty view set
            // in initAdapter.
            tenantAdapter?.setList(it.result.tenantList)
        }
        mViewModel.tokenData.observe(this){
            // An empty token stops the chain here, so nothing is saved and no person lookup
            // starts.
            if (it.result.token.isNullOrEmpty()){
                ToastUtils.showShort("服务器异常")
                return@observe
            }
            HawkUtil.saveToken(it.result.token)
            // The person lookup starts only after the new token has been saved.
            mViewModel.getPersonCertByAccount(this)
        }
        mViewModel.psersonData.observe(this){
            if (it.result==null){
                return@observe
            }
            val personRes = it?.result?.personRes
           // Without a person id, CertificationActivity opens with no personId extra.
           if (personRes?.id.isNullOrEmpty()){
               startActivity(Intent(this,CertificationActivity::class.java))
               } else {
                   val status = personRes?.approvalStatus
                   HawkUtil.savePersonId(personRes?.id)
                   HawkUtil.savePersonCode(personRes?.personCode)
                   // G00005TY002 and G00005TY004 open ApproveActivity with type 2 or 4, and
                   // G00005TY003 opens MainActivity and closes this screen; any other status, null
                   // included, falls through to CertificationActivity with the personId.
                   when (status) {
                       "G00005TY002" -> {
                           startActivity(Intent(this,ApproveActivity::class.java).putExtra("type",2))
                           return@observe
                       }
                       "G00005TY003" -> {
                           startActivity(Intent(this,MainActivity::class.java))
                           finish()
                           MyApplication.instance.exitActivity()
                           return@observe
                       }
                       "G00005TY004" -> {
                           startActivity(Intent(this,ApproveActivity::class.java).putExtra("type",4))
                           return@observe
                       }
                   }
                   startActivity(Intent(this,CertificationActivity::class.java).apply {
                       putExtra("personId",personRes?.id)
                   })
               }


        }
        mViewModel.appList.observe(this){
            startActivity(Intent(this,MainActivity::class.java).putExtra("appList",it.result.appList as Serializable))
        }
        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }
        mViewModel.getTant(token,mobile)
        binding.submit.setOnClickListener {view->
            if (view.isFast()) return@setOnClickListener

            // Submitting requires a selected row, so defItem must not be -1.
            if (defItem==-1){
                ToastUtils.showShort("请选择项目")
                return@setOnClickListener
            }
            // The base URL and the whole tenant under the key "TENANT" are stored before the token
            // request, so they remain saved even if that request fails.
            val baseurl=tenantAdapter!!.data.get(defItem).mainAppUrl
            HawkUtil.saveUrl(baseurl)
            Hawk.put("TENANT",tenantAdapter!!.data.get(defItem))
            var tokenDto=TokenDto()
            // The token request carries only the selected tenant's id.
            tokenDto.tenantId=tenantAdapter!!.data.get(defItem).id
            mViewModel.getToken(token,tokenDto)
        }
        binding.top.leftBack.setOnClickListener {
            finish()
        }
    }
    /**
     * 处理加载状态
     */
    private fun changeLoadState(loadState: LoadState?) {
        // Only Loading shows the dialog; every other state, including null, cancels it.
        if (loadState is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }


    private fun initAdapter() {
            tenantAdapter =object :BaseQuickAdapter<TantList, BaseViewHolder>(R.layout.item_tant_list){
                override fun convert(holder: BaseViewHolder, item: TantList) {
                    val itemView=holder.itemView
                    val name=itemView.findViewById<TextView>(R.id.name)
                    val ivcheck=itemView.findViewById<ImageView>(R.id.check)
                    name.text=item.name
                    // While nothing is selected, the check icon keeps its layout default; after a
                    // selection only the matching row is VISIBLE.
                    if (defItem!=-1){
                        ivcheck.visibility=if (defItem==holder.adapterPosition) View.VISIBLE else View.GONE
                    }
                }

            }

            tenantAdapter!!.setOnItemClickListener { adapter, view, position ->
                defItem=position
                // Rebinding every row clears the old mark; choosing row 2 after row 0 sets row 0
                // GONE and row 2 VISIBLE.
                tenantAdapter!!.notifyDataSetChanged()
            }
            val emptyBinding=LayoutEmptyBinding.inflate(layoutInflater)
            emptyBinding.emptyTxt.setText("暂未绑定项目")
            tenantAdapter!!.setEmptyView(emptyBinding.root)
            val tenantList=binding.tenantList
            tenantList.layoutManager = LinearLayoutManager(this)
            tenantList.adapter = tenantAdapter
        }



}
