/*
 * Builds the NavDirections for the toSsnScreen action, carrying one GeneralBeginningSsnDataModel.
 * Callers must use the companion toSsnScreen factory because the implementing class is private.
 * getArguments stores the model under the key generalBeginningSsnDataModel, as a Parcelable or a
 * Serializable depending on which one the class implements.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnDataModel
import java.io.Serializable

class ToSsnScreenDirections {
    private class ToSsnScreen(
        private val generalBeginningSsnDataModel: GeneralBeginningSsnDataModel
    ) : NavDirections {
        override fun getActionId() = R.id.toSsnScreen

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a model class that implements both is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(GeneralBeginningSsnDataModel::class.java)) {
                result.putParcelable("generalBeginningSsnDataModel", this.generalBeginningSsnDataModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GeneralBeginningSsnDataModel::class.java)) {
                result.putSerializable("generalBeginningSsnDataModel", this.generalBeginningSsnDataModel as Serializable)
            } else {
                // This is thrown when the arguments are read during navigation, not when the
                // directions object is created.
                throw UnsupportedOperationException(GeneralBeginningSsnDataModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass excludes subclasses. Equality and hashCode depend only on the
            // model, so two directions built from equal models are equal.
            if (other?.javaClass != javaClass) return false

            other as ToSsnScreen

            if (generalBeginningSsnDataModel != other.generalBeginningSsnDataModel) return false

            return true
        }

        override fun hashCode(): Int {
            return generalBeginningSsnDataModel.hashCode()
        }

        override fun toString() =
            "ToSsnScreen(generalBeginningSsnDataModel=$generalBeginningSsnDataModel)"
    }

    companion object {
        fun toSsnScreen(
            generalBeginningSsnDataModel: GeneralBeginningSsnDataModel
        ): NavDirections = ToSsnScreen(generalBeginningSsnDataModel)
    }
}
