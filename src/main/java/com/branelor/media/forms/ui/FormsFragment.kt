/*
 * Each emission of the form redraws the header, the footer and the fields from its data. When its
 * colour parses, the header animates from dark grey toward it through UpdateListener. The loading
 * and submit streams drive the progress bar, the submit button and the status line. The form is
 * loaded only while the view model holds none.
 */
package com.branelor.media.forms.ui

import app.athletics.ui.ClickHandler
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import app.forms.databinding.FormsFragmentBinding
import app.network.resource.Resource
import app.schools.UpdateListener
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import com.bumptech.glide.Glide
import forms.FormFieldsBuilder
import forms.FormsViewModel

/** A legacy form section: the form's fields to fill in, under its header in the form's colour. */
class FormsFragment : ViewModelFragment<FormsFragmentBinding>() {

    val vm: FormsViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.forms_fragment

    override fun getViewModel(): FormsViewModel = vm

    override fun initViews() {
        val formsBuilder = FormFieldsBuilder(binding.fields)
        vm.form.observe(viewLifecycleOwner) { resource ->
            val form = resource.data
            binding.title.text = form.name
            binding.description.text = form.description
            binding.footer.text = form.footer
            // An empty URL leaves the logo as it was.
            if (form.logoUrl.isNotEmpty()) Glide.with(this).load(form.logoUrl).into(binding.logo)
            formsBuilder.build(form.fields)
            // Any state other than Success still shows the data's fields, but it hides submit and
            // says the form did not load.
            binding.submit.visibility = if (resource is Resource.Success) View.VISIBLE else View.GONE
            binding.status.text = if (resource is Resource.Success) "" else getString(R.string.form_not_loaded)
            // Replaced on each emission, so submit sends the form shown last.
            binding.submit.setOnClickListener(ClickHandler(this, formsBuilder, form))
            // parseColor throws on a colour it cannot read, and runCatching turns that into no
            // animation.
            runCatching { Color.parseColor(form.colorHex) }.getOrNull()?.let { color ->
                ValueAnimator.ofArgb(Color.DKGRAY, color).apply { addUpdateListener(UpdateListener(this@FormsFragment)) }.start()
            }
        }
        vm.loading.observe(viewLifecycleOwner) {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            binding.submit.isEnabled = !it
        }
        vm.submitState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> binding.status.text = getString(R.string.form_sent)
                is Resource.Failure -> binding.status.text = it.message?.takeIf { message -> message.isNotEmpty() } ?: getString(R.string.form_not_sent)
                else -> binding.status.text = ""
            }
        }
        if (vm.form.value == null) vm.load(FORM_URL)
    }

    companion object {
        /** The open section's form, on the portal. */
        const val FORM_URL = "v2/s/[section_id]/form.json"
    }
}
