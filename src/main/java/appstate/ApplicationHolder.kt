package appstate

import android.app.Application

/** Hands the Application to the objects that need a context. */
class ApplicationHolder(val application: Application)
