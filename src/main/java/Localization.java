/**
 * Holds every user-visible string as a static field. The static initializer below fills them from
 * the device locale; applyLocale loads them again for another locale.
 */
public final class Localization {

    /**
     * Holds only the two-letter code of the loader that ran, not the full platform value: "fr-CA"
     * leaves "fr" here and an unmatched value such as "pt-BR" leaves "en". This initializer runs
     * before the static block below, because static initializers run in textual order.
     */
    public static String localeCode = "en";
    /**
     * All fields are public, static and not final, so any class can reassign them. A String read
     * out of a field before a locale switch keeps its old text, since the loaders assign new
     * String objects rather than changing existing ones.
     */
    public static String description;
    public static String copyright;
    /**
     * The version text differs between locales, as some embed a translated name, so it is not a
     * stable value to compare or parse.
     */
    public static String version;
                    
    /**
     * Short labels, mostly upper-case, whose lengths vary widely by locale: backLabel has 4
     * characters in English and 8 in Italian. okLabel is the only one in this group with the same
     * text in all five loaders.
     */
    public static String selectLabel;
    public static String backLabel;
    public static String sendLabel;
    public static String doneLabel;
    public static String okLabel;
    public static String cancelLabel;
    public static String changeLabel;
    public static String exitLabel;
    public static String noLabel;

    public static String menuTitle;
    public static String assignContact;
    /**
     * newContact and newLabel are set independently even where their translations coincide, as in
     * German where both are "Neuer Kontakt".
     */
    public static String newContact;
    public static String newLabel;
    public static String editLabel;
    public static String callLabel;
    public static String sendMessage;
    public static String stopRingtone;
    public static String playRingtone;
    public static String deleteLabel;
    public static String aboutLabel;
    public static String helpLabel;

    /**
     * One assignment mode per search key (name, number, email), matching the three find* strings
     * below for the same keys.
     */
    public static String assignByName;
    public static String assignByNumber;
    public static String assignByEmail;

    public static String findByName;
    public static String findByEmail;
    public static String findByPhone;
    /**
     * Any trailing colon is part of the translated text; French and German enterFirstSymbol have
     * none.
     */
    public static String enterDataPrompt;
    public static String enterFirstSymbol;
    public static String editMode;

    /**
     * Captions for a contact entry; most carry their own trailing colon, while nameLabel, simLabel
     * and phoneLabel have none in any locale.
     */
    public static String entryDetails;
    public static String nameLabel;
    public static String storeToLabel;
    public static String simLabel;
    public static String phoneLabel;
    public static String typeLabel;
    public static String numberLabel;
    public static String pictureLabel;
    public static String ringIdLabel;
    public static String picturesLabel;
    public static String ringtonesLabel;

    /**
     * Names for kinds of phone number plus emailLabel and deletedLabel; faxLabel and emailLabel
     * hold the same text in all five loaders.
     */
    public static String workLabel;
    public static String homeLabel;
    public static String mainLabel;
    public static String mobileLabel;
    public static String faxLabel;
    public static String pagerLabel;
    public static String emailLabel;
    public static String deletedLabel;

    /**
     * messageSent and messageSend are separate fields with near-identical names: in English the
     * first is "Message Sent" and the second "Message Send".
     */
    public static String messageLabel;
    public static String enterMessage;
    public static String messageSent;
    public static String failedLabel;
    public static String messageSend;

    /**
     * Dialog bodies plus the three titles warningTitle, errorTitle and infoTitle;
     * deleteContactWarning, replacePictureQuestion and replaceContactQuestion end with a question
     * in every locale.
     */
    public static String noneLabel;
    public static String emptyLabel;
    public static String contactListTitle;
    public static String pleaseWait;
    public static String deleteContactWarning;
    public static String replacePictureQuestion;
    public static String replaceContactQuestion;
    public static String cannotReassignName;
    public static String contactStored;
    public static String contactAssigned;
    public static String pictureReadError;
    public static String noNumberError;
    public static String listEmpty;
    public static String cannotChooseItem;
    public static String pictureSizeError;
    public static String itemAlreadyAssigned;
    public static String warningTitle;
    public static String errorTitle;
    public static String infoTitle;
    public static String moreLabel;
    public static String nameNumberRequired;
    public static String phoneBookFull;
    public static String memoryError;

    /**
     * Declared apart from noLabel, yet every loader assigns it, each as its last statement.
     */
    public static String yesLabel;



    /**
     * Picks a loader from the prefix of the locale string: "de-DE" loads German, "it" alone loads
     * Italian, and null, an empty string or any other prefix falls back to English. Each loader
     * writes every field, so switching leaves no text from the previous locale.
     */
    public final static void applyLocale(final String locale){
        // The null test must come first, since startsWith on null would throw
        // NullPointerException; the static block below passes null when the property is absent.
        if(locale == null) {
            loadEnglish();
        } else if(locale.startsWith("en")) {
            loadEnglish();
        } else if(locale.startsWith("fr")) {
            loadFrench();
        } else if(locale.startsWith("es")) {
            loadSpanish();
        } else if(locale.startsWith("de")) {
            loadGerman();
        } else if(locale.startsWith("it")) {
            loadItalian();
        } else {
            loadEnglish();
        }
    }
    
    static {
        // Starting from null lets both an absent property and the caught exception end in the
        // English strings.
        String locale = null;
        try {
            // System.getProperty returns null when the platform does not define this key.
            locale = System.getProperty( 
                "microedition.locale");
        } catch(IllegalArgumentException iae) {
            // The failure is only printed; applyLocale below still runs, with locale still null.
            System.out.println("Cannot find system property.");
        }

        // Runs once, when the class is first initialized, so every field is filled before other
        // code can read it; later applyLocale calls overwrite them all.
        applyLocale(locale);
    }

    /**
     * Default texts, used for null, any "en" prefix and every unrecognized locale. Like the other
     * loaders it only writes fields and reads none, so the order of its assignments has no effect.
     */
    private static void loadEnglish() {
        localeCode = "en";
        // A single paragraph with no line breaks, as in the other four loaders.
        description = "3D Phonebook allows you to operate information about 9 top persons in 3D space. You can assign to a cube one or more (maximum 5) contacts from the native Phonebook, representing a person's phones - in this case the names of the native contacts should begin equaly. You can view the information assigned to the cube, selecting it and rotating by the navigation keys. Also you can edit contacts on your cubes, assign pictures on them and make calls and SMS. All your changes are synchronized with the native Phonebook.";
        copyright = "Copyright 2004 Example Mobile, All rights reserved";
        version ="3DPhoneBook v.05.02.01";

        selectLabel = "SELECT";
        backLabel = "BACK";
        sendLabel = "SEND";
        doneLabel ="DONE";
        okLabel = "OK";
        cancelLabel = "CANCEL";
        moreLabel = "MORE";
        nameNumberRequired = "Name and No. Required";
        changeLabel = "CHANGE";
        exitLabel = "EXIT";
        noLabel = "NO";

        menuTitle = "3D PhoneBook Menu";
        assignContact = "Assign Contact";
        newContact ="New Contact";
        newLabel = "New";
        editLabel = "Edit";
        callLabel = "Call";
        sendMessage = "Send Message";
        stopRingtone ="Stop Ringtone";
        playRingtone = "Play Ringtone";
        deleteLabel = "Delete";
        aboutLabel = "About";
        helpLabel = "Help";

        assignByName = "Assign By Name";
        assignByNumber = "Assign By No.";
        assignByEmail ="Assign By Email";

        findByName = "Find Contacts By Name";
        findByEmail = "Find Contacts By Email";
        findByPhone =  "Find Contacts By Phone";
        enterDataPrompt ="Enter Data:";
        enterFirstSymbol="Enter First Symbol:";
        editMode = "Edit Mode";

        entryDetails  = "Entry Details";
        nameLabel = "Name";
        storeToLabel = "Store To:";
        simLabel = "SIM";
        phoneLabel = "Phone";
        typeLabel = "Type:";
        numberLabel ="No.:";
        pictureLabel = "Picture:" ;
        ringIdLabel = "Ring ID:";
        picturesLabel = "Pictures:";
        ringtonesLabel = "Ringtones:";

        workLabel ="Work";
        homeLabel ="Home";
        mainLabel ="Main";
        mobileLabel = "Mobile";
        faxLabel = "Fax";
        pagerLabel = "Pager";
        emailLabel = "Email";
        deletedLabel = "Deleted";

        messageLabel = "Message";
        enterMessage = "Enter Message";
        messageSent = "Message Sent";
        failedLabel = "Failed";
        messageSend = "Message Send";

        noneLabel = "None";
        emptyLabel  = "Empty";
        contactListTitle = "List of contacts";
        pleaseWait = "Please wait";
        deleteContactWarning =  "The contact will be deleted from the Native Phonebook too. Continue?";
        // Literals joined with + form one compile-time constant, so splitting long text this way
        // adds no run-time work.
        replacePictureQuestion = "The assigned  contact has another picture. " +
                "Do you want to replace it?";
        replaceContactQuestion = "Do you want to replace the contact?";
        cannotReassignName = "Cannot assign the contact with another name" ;
        contactStored = "Contact Stored";
        contactAssigned = "Contact Assigned";
        pictureReadError = "Cannot read the picture assigned to some items. " +
                "You can reassign the readable pictures from the menu picture list.";
        noNumberError = "No Number!";
        listEmpty =  "List is empty";
        cannotChooseItem = "Cannot choose the item";
        pictureSizeError = "The picture size does not fit";
        itemAlreadyAssigned = "This item is already assigned";
        warningTitle =  "Warning";
        errorTitle =  "Error";
        infoTitle =  "Info";
        phoneBookFull = "Phone book is full";
        memoryError = "Not enough memory for operation";

        yesLabel = "YES";
    }

    /**
     * Chosen for any locale beginning with "fr". moreLabel and nameNumberRequired are assigned
     * among the short labels rather than in declaration order, which is harmless because each
     * field is written once.
     */
    private static void loadFrench() {
    
        // Local code must be the ISO 639 ALpha-2 Code 
        localeCode = "fr";

        // Accented letters here are literal characters, so this source must be compiled with the
        // encoding it was saved in; otherwise they become different characters in the built
        // application.
        description = "L'application 3D Phonebook vous permet de gérer les données relatives à 9 personnes sur un espace en 3D. Vous pouvez attribuer de 1 à 5 contacts à un cube, à partir du répertoire d'origine, représentant les N° de téléphone d'une personne - dans ce cas, les noms des contacts d'origine doivent commencer de la même manière. Vous pouvez visualiser les informations attribuées à un cube en le sélectionnant et en le faisant tourner avec les touches de navigation. Vous pouvez également modifier les contacts des cubes, leur attribuer des images et émettre des appels et des SMS. Toutes vos modifications sont synchronisées avec le répertoire d'origine.";
        copyright = "Copyright 2004 Example Mobile, Tous droits réservés";
        version ="3DPhoneBook v.05.02.01";

        selectLabel = "SELECT";
        backLabel = "PRECED";
        sendLabel = "ENVOI";
        moreLabel = "PLUS";
        nameNumberRequired = "Nom et numéro requis";
        doneLabel ="EFFECTUE";
        okLabel = "OK";
        cancelLabel = "ANNULER";
        changeLabel = "MODIFIER";
        exitLabel = "QUITTER";
        noLabel = "NON";

        menuTitle = "3DPhoneBook";
        assignContact = "Attribuer contact";
        newContact ="Nouveau contact";
        newLabel = "Nouveau";
        editLabel = "Modifier";
        callLabel = "Appeler";
        sendMessage = "Envoyer message";
        stopRingtone ="Arrêter sonnerie";
        playRingtone = "Ecouter sonnerie";
        deleteLabel = "Supprimer";
        aboutLabel = "A propos";
        helpLabel = "Aide";

        assignByName = "Attribuer par nom";
        assignByNumber = "Attribuer par N°";
        assignByEmail ="Attribuer par email";

        findByName = "Rechercher par nom";
        findByEmail = "Rechercher par email";
        findByPhone =  "Rechercher par N°";
        enterDataPrompt ="Saisir informations:";
        enterFirstSymbol="Saisir premier symbole";
        editMode = "Mode édition";

        entryDetails  = "Détails contact";
        nameLabel = "Nom ";
        storeToLabel = "Enregistrer sur:";
        simLabel = "SIM";
        phoneLabel = "Téléphone";
        typeLabel = "Type:";
        numberLabel ="N°:";
        pictureLabel = "Image:" ;
        ringIdLabel = "Sonnerie dédiée:";
        picturesLabel = "Images:";
        ringtonesLabel = "Sonneries:";

        workLabel ="Bureau";
        homeLabel ="Domicile";
        mainLabel ="Principal";
        mobileLabel = "Portable";
        faxLabel = "Fax";
        pagerLabel = "Pager";
        emailLabel = "Email";
        deletedLabel = "Supprimé";

        messageLabel = "Message";
        enterMessage = "Saisir message";
        messageSent = "Message envoyé";
        failedLabel = "Echec";
        messageSend = "Envoi message";

        noneLabel = "Aucun";
        emptyLabel  = "Vide";
        contactListTitle = "Liste de contacts";
        pleaseWait = "Attendre SVP";
        deleteContactWarning =  "Le contact sera définitivement supprimé du répertoire. Continuer ?";
        replacePictureQuestion = "Le contact à déjà une autre image. Voulez-vous la remplacer ?";
        replaceContactQuestion = "Voulez-vous remplacer le contact ?";
        cannotReassignName = "Impossible d'attribuer un autre nom au contact" ;
        contactStored = "Contact enregistré";
        contactAssigned = "Contact attribué";
        pictureReadError = "Impossible de lire certaines images. " +
                "Vous pouvez attribuer des images lisibles à partir du menu Images.";
        noNumberError = "Aucun N°";
        listEmpty =  "Liste vide";
        cannotChooseItem = "Elément non disponible";
        pictureSizeError = "Taille de l'image incompatible";
        itemAlreadyAssigned = "Cet élément est déjà attribué";
        warningTitle =  "Avertissement";
        errorTitle =  "Erreur";
        infoTitle =  "Info";
        phoneBookFull = "Base de données du téléphone pleine !";

        memoryError = "Mémoire insuffisante";

        yesLabel = "OUI";
    }
    
    /**
     * Chosen for any locale beginning with "es"; assigns the same set of fields as the English
     * loader.
     */
    private static void loadSpanish() {
   
        // Local code must be the ISO 639 ALpha-2 Code 
        localeCode = "es";

        description = "La Agenda 3D le permite gestionar información de 9 personas en un espacio 3D. Puede asignar a un cubo uno o más (5 como máximo) contactos de su agenda original, de forma que represente un número de teléfono - en este caso el nombre de los contactos debe comenzar del mismo modo. Usted puede ver la información asignada al cubo seleccionándolo y haciéndolo rotar mediante las teclas de navegación. También puede editar contactos en los cubos, asignarles fotos y realizar llamadas y mandar mensajes cortos. Todos los cambios se actualizarán en su agenda original.";
        copyright = "Copyright 2004 Example Mobile, Todos los derechos reservados";
        version ="Agenda 3D v.05.02.01";

        selectLabel = "SELEC";
        backLabel = "ATRÁS";
        sendLabel = "ENVIAR";
        doneLabel ="ACEPTAR";
        moreLabel = "MAS";
        nameNumberRequired = "Introduzca Nombre y Número";
        okLabel = "OK";
        cancelLabel = "CANCELAR";
        changeLabel = "CAMBIAR";
        exitLabel = "SALIR";
        noLabel = "NO";

        menuTitle = "Menú Agenda 3D";
        assignContact = "Asignar Contacto";
        newContact ="Nuevo Contacto";
        newLabel = "Nueva Entrada";
        editLabel = "Modificar";
        callLabel = "Llamar";
        sendMessage = "Enviar Mensaje";
        stopRingtone = "Parar Tono";
        playRingtone =  "Reproducir Tono";
        deleteLabel = "Borrar";
        aboutLabel = "Acerca De";
        helpLabel = "Ayuda";

        assignByName = "Asignar por Nombre";
        assignByNumber = "Asignar por N°";
        assignByEmail ="Asignar por Email";

        findByName = "Buscar por Nombre";
        findByEmail = "Buscar por Email";
        findByPhone =  "Buscar por Teléfono";
        enterDataPrompt ="Introduzca datos:";
        enterFirstSymbol="Introduzca Primer Carácter:";
        editMode = "Modo Editar";

        entryDetails  = "Detalles de la Entrada";
        nameLabel = "Nombre";
        storeToLabel = "Guardar como:";
        simLabel = "SIM";
        phoneLabel = "Teléfono";
        typeLabel = "Categoría:";
        numberLabel ="N°:";
        pictureLabel = "Foto:" ;
        ringIdLabel = "Timbre Personal:";
        picturesLabel = "Imágenes";
        ringtonesLabel = "Tonos:";

        workLabel ="Trabajo";
        homeLabel ="Casa";
        mainLabel ="Principal";
        mobileLabel = "Móvil";
        faxLabel = "Fax";
        pagerLabel = "Busca";
        emailLabel = "Email";
        deletedLabel = "Borrado";

        messageLabel = "Mensaje";
        enterMessage = "Introduzca Mensaje";
        messageSent = "Mensaje Enviado";
        failedLabel = "Error";
        messageSend = "Enviar Mensaje";

        noneLabel = "Nada";
        emptyLabel  = "Vacío";
        contactListTitle = "Lista de Contactos";
        pleaseWait = "Por favor, espere";
        deleteContactWarning =  "El contacto se borrará también de la agenda original. \u00bfContinuar?";
        replacePictureQuestion = "El contacto ya tiene una foto, \u00bfreemplazar?";
        replaceContactQuestion = "\u00bfQuiere reemplazar el contacto?";
        cannotReassignName = "No puede asignarse otro nombre al contacto" ;
        contactStored = "Contacto Guardado";
        contactAssigned = "Contacto Asignado";
        pictureReadError = "No puede verse la foto asignada a algunos elementos. " +
                "Puede reasignar una nueva foto de la lista de imágenes.";
        noNumberError = "Sin número";
        listEmpty =  "Lista Vacía";
        cannotChooseItem = "Imposible seleccionar el Elemento";
        pictureSizeError = "El tamaño de la imagen es incompatible";
        itemAlreadyAssigned = "Este elemento ya ha sido asignado";
        warningTitle =  "Aviso";
        errorTitle =  "Error";
        infoTitle =  "Información";
        phoneBookFull = "La base de datos de la agenda está llena";
        memoryError = "No hay memoria suficiente";

        yesLabel = "SÍ";
    }
    
    /**
     * Chosen for any locale beginning with "it". moreLabel follows noLabel and nameNumberRequired
     * sits near the end, which has no effect since the loader only writes fields.
     */
    private static void loadItalian() {
   
        // Local code must be the ISO 639 ALpha-2 Code 
        localeCode = "it";

        description = "Rubrica 3D ti permette di assegnare, memorizzare e modificare circa 9  voci preferite nella propria rubrica 3D. Si può assegnare ad un cubo uno o più numeri (fino a 5) della rubrica che rappresenta il telefoni della persona - in questo caso i nomi devono essere uguali. E' possibile vedere le informazioni relative ad un cubo, scegliendolo e ruotandolo con i tasti di navigazione. E' possibile modificare i numeri dei vostri cubi, assegnare loro immagini, ed effettuare chiamate o inviare SMS verso di loro. Tutti i cambiamenti effettuati sono sincronizzati con la vostra rubrica originale. ";
        copyright = "Copyright 2004 Example Mobile, tutti i diritti registrati";
        version ="Rubrica 3D v.05.02.01";

        selectLabel = "SCEGLI";
        backLabel = "INDIETRO";
        sendLabel = "INVIA";
        doneLabel ="FINE";
        okLabel = "OK";
        cancelLabel = "ELIMINA";
        changeLabel = "CAMBIA";
        exitLabel = "ESCI";
        noLabel = "NO";
        moreLabel = "CONTINUA";

        menuTitle = "Menu Rubrica 3D";
        assignContact = "Assegna voce";
        newContact ="Nuova voce";
        newLabel = "Nuovo";
        editLabel = "Modifica";
        callLabel = "Chiama";
        sendMessage = "Invia messaggio";
        stopRingtone ="Stop suoneria";
        playRingtone = "Esegui suoneria";
        deleteLabel = "Cancella";
        aboutLabel = "Info";
        helpLabel = "Aiuto";

        assignByName = "Assegna per nome";
        assignByNumber = "Assegna per nr.";
        assignByEmail ="Assegna per Email";

        findByName = "Trova voce per nome";
        findByEmail = "Trova voce per Email";
        findByPhone =  "Trova voce per telefono";
        enterDataPrompt ="Inserisci data:";
        enterFirstSymbol="Inserisci primo simbolo:";
        editMode = "Modo modifica";

        entryDetails  = "Inserisci dettagli";
        nameLabel = "Nome";
        storeToLabel = "Salva in:";
        simLabel = "SIM";
        phoneLabel = "Telefono";
        typeLabel = "Tipo:";
        numberLabel ="Nr:";
        pictureLabel = "Immagine:" ;
        ringIdLabel = "Suoneria:";
        picturesLabel = "Immagine:";
        ringtonesLabel = "Suonerie:";

        workLabel ="Lavoro";
        homeLabel ="Casa";
        mainLabel ="Principale";
        mobileLabel = "Cellulare";
        faxLabel = "Fax";
        pagerLabel = "Ricercap.";
        emailLabel = "Email";
        deletedLabel = "Cancellato";

        messageLabel = "Messaggio";
        enterMessage = "Inserisci messaggio";
        messageSent = "Messaggio spedito";
        failedLabel = "Fallito";
        messageSend = "Spedizione in corso";

        noneLabel = "Nessuno";
        emptyLabel  = "Vuoto";
        contactListTitle = "Rubrica";
        pleaseWait = "Prego attendere";
        deleteContactWarning =  "La voce verrà cancellata dalla rubrica principale. Vuoi continuare?";
        replacePictureQuestion = "La voce assegnata contiene un'altra immagine. Vuoi sostituirla?";
        replaceContactQuestion = "Vuoi sostituire la voce?";
        cannotReassignName = "Impossibile assegnare la voce con un altra" ;
        contactStored = "Voce salvata";
        contactAssigned = "Voce assegnata";
        pictureReadError = "Impossibile vedere le immagini assegnate ad alcune voci. " +
                "E' possibile riassegnare le immagini  visualizzabili dal menu principale relativo.";
        noNumberError = "Nessun numero";
        listEmpty =  "Elenco vuoto";
        cannotChooseItem = "Impossibile scegliere la voce";
        pictureSizeError = "Dimensione troppo grande";
        itemAlreadyAssigned = "La voce è già assegnata";
        warningTitle =  "Attenzione";
        errorTitle =  "Errore";
        infoTitle =  "Info";

        nameNumberRequired = "Richiesti nome e numero";

        phoneBookFull = "Rubrica piena";
        memoryError = "Memoria insufficiente per l'operazione";

        yesLabel = "SÌ";
    }
    

    /**
     * Chosen for any locale beginning with "de"; strings such as changeLabel and backLabel contain
     * literal umlauts, so the source-encoding requirement described for the French loader applies
     * here too.
     */
    private static void loadGerman() {
        // Local code must be the ISO 639 ALpha-2 Code
        localeCode = "de";

        description = "Das 3D Telefonbuch erlaubt Dir Informationen über neun Personen in 3D zu bearbeiten. Du kannst einem Würfel 1 oder maximal 5 Kontakte aus Deinem integrierten Telefonbuch zuordnen (die Kontakte sollten dann mit demselben Buchstaben beginnen). Du kannst die zugeordnete Information anschauen und sie mit den Navigationstasten auswählen und rotieren. Du kannst jedem Kontakt ein Bild zuweisen, eine SMS schicken oder - per Anruftaste- den Kontakt anrufen. Die Änderungen werden mit dem integrierten Telefonbuch synchronisiert.";
        copyright = "Copyright 2004 Example Mobile, Alle Rechte vorbehalten";
        version ="3DTelefonbuch v.05.02.01";

        selectLabel = "WÄHLEN";
        backLabel = "ZURÜCK";
        sendLabel = "SENDEN";
        doneLabel ="FERTIG";
        okLabel = "OK";
        cancelLabel = "ABBRUCH";
        changeLabel = "ÄNDERN";
        moreLabel = "MEHR";
        nameNumberRequired = "Name und Nr. erforderlich";
        exitLabel = "ENDE";
        noLabel = "NEIN";

        menuTitle = "3D Telefonbuch Menü";
        assignContact = "Kontakt zuweisen";
        newContact ="Neuer Kontakt";
        newLabel = "Neuer Kontakt";
        editLabel = "Bearbeiten";
        callLabel = "Anruf";
        sendMessage = "Nachricht senden";
        stopRingtone ="Klingelton stoppen";
        playRingtone = "Klingelton spielen";
        deleteLabel = "Löschen";
        aboutLabel = "Information";
        helpLabel = "Hilfe";

        assignByName = "Zuordnung durch Namen";
        assignByNumber = "Zuordnung durch Nr.";
        assignByEmail ="Zuordnung durch Email";

        findByName = "Nach Namen finden";
        findByEmail = "Nach Email finden";
        findByPhone =  "Nach Nummer finden";
        enterDataPrompt ="Daten eingeben:";
        enterFirstSymbol="Erstes Symbol eingeben";
        editMode = "Bearbeitungsmodus";

        entryDetails  = "Eintragsdetails";
        nameLabel = "Name";
        storeToLabel = "Speichern in:";
        simLabel = "SIM";
        phoneLabel = "Telefon";
        typeLabel = "Typ:";
        numberLabel ="Nr.:";
        pictureLabel = "Bild:" ;
        ringIdLabel = "Klingelton-ID:";
        picturesLabel = "Bilder:";
        ringtonesLabel = "Klingeltöne:";

        workLabel ="Büro";
        homeLabel ="Heim";
        mainLabel ="Haupt";
        mobileLabel = "Handy";
        faxLabel = "Fax";
        pagerLabel = "Pager";
        emailLabel = "Email";
        deletedLabel = "Gelöscht";

        messageLabel = "Nachricht";
        enterMessage = "Nachricht eingeben";
        messageSent = "Nachricht gesendet";
        failedLabel = "Gescheitert";
        messageSend = "Nachricht senden";

        noneLabel = "Keine/er";
        emptyLabel  = "Leer";
        contactListTitle = "Kontaktliste";
        pleaseWait = "Bitte warten";
        deleteContactWarning =  "Der Kontakt wird auch vom integrierten Telefonbuch gelöscht. Fortfahren?";
        replacePictureQuestion = "Der zugewiesenen Kontakt hat ein anderes Bild. Willst Du es ersetzen?";
        replaceContactQuestion = "Willst Du den Kontakt ersetzen?";
        cannotReassignName = "Man kann keinen Kontakt einem anderen zuweisen." ;
        contactStored = "Kontakt gespeichert";
        contactAssigned = "Kontakt zugewiesen";
        pictureReadError = "Kann das zugwiesene Bild nicht  öffnen. " +
                "Du kannst neue Bilder aus der Bilderliste zuweisen.";
        noNumberError = "Keine Nummer!";
        listEmpty =  "Die Liste ist leer";
        cannotChooseItem = "Kann das Objekt nicht auswählen";
        pictureSizeError = "Das Format passt nicht.";
        itemAlreadyAssigned = "Das Objekt ist schon zugewiesen";
        warningTitle =  "Warnung";
        errorTitle =  "Fehler";
        infoTitle =  "Information";
        phoneBookFull = "Telefonbuch Datenbank ist voll!";
        memoryError = "Nicht genug Speicher für die Operation";

        yesLabel = "JA";
    }

}
