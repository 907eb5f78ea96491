package viewmodel

/** The photo view model's result handler, under the name the photo screen uses. */
typealias ViewModelConsumer = app.gallery.loader.PhotoListConsumer
