/*
 * Shows a scientist's page for the resource key passed in the "target" argument. The name, date
 * and long description come from translating the key itself and the key with "_date" and "_long"
 * appended. Three images are loaded with Picasso from drawables found with the suffixes "_foto",
 * "_icons" and "_invention".
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ScientistFragment : BaseFragment() {
    @Inject
    lateinit var resourceManager: UniverseResourceManager

    private var scientistResource: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View  = inflater.inflate(R.layout.fragment_scientist, container, false)
        Injector.get().inject(this)
        arguments?.let {
            // Without arguments or a "target" entry the key stays null, and the string templates
            // below then build keys starting with "null".
            scientistResource = it.getString("target")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.scientist_name)?.apply {
            text = resourceManager.translate(scientistResource)
        }
        requireView().findViewById<TextView>(R.id.scientist_date)?.apply {
            text = resourceManager.translate("${scientistResource}_date")
        }
        requireView().findViewById<ImageView>(R.id.scientist_image)?.apply {
            // The later image loads and the description are nested inside this block, so they run
            // only when a context exists and each enclosing view was found.
            this@ScientistFragment.context?.let {
                Picasso.with(it).load(resourceManager.getDrawableResource(scientistResource, "_foto")).into(
                    this
                )
                // Inside these nested apply blocks, this is the innermost view, while it is still
                // the context.
                requireView().findViewById<ImageView>(R.id.scientist_icons)?.apply {
                    Picasso.with(it).load(resourceManager.getDrawableResource(scientistResource, "_icons")).into(
                        this
                    )
                    requireView().findViewById<ImageView>(R.id.scientist_invention)?.apply {
                        Picasso.with(it).load(resourceManager.getDrawableResource(scientistResource, "_invention"))
                            .into(this)
                        requireView().findViewById<TextView>(R.id.description_text)?.apply {
                            text = resourceManager.translate("${scientistResource}_long")
                        }
                    }

                }
            }
        }
    }
}
